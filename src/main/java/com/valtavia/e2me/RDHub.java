/*
 * Holds hub settings as public fields and provides static geohash helpers that use the configured
 * precision (hashPrecision, where 0 means 5). Addresses become geohash strings, and getHubName
 * maps those strings to display names. Two Firebase Realtime Database listeners copy the
 * "noGoZones" and "HubsAtCapacity" nodes to local storage through RDFileManager on every change.
 * checkForNoGoZones later reads the stored no-go map back to test a point, so it finds no zone
 * until that map has been written.
 */
package com.valtavia.e2me;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.models.RDAddress;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;

public class RDHub {
    public boolean onDemandIncATeam;
    public String hubName;
    public String geoHash;
    public boolean inclEndHubs;
    public boolean onDemandInclPeakHours;
    public boolean hubNeighborsNeighbors;
    public boolean overiden;

    /**
     * Builds the eight surrounding cells in the fixed order N, NW, NE, S, SE, SW, E, W; the given
     * cell itself is not in the list. Diagonal cells are found by stepping north or south first,
     * then east or west.
     */
    public static ArrayList<GeoHash> getNeighborsFromHash(GeoHash hash) {
        ArrayList<GeoHash> neighbors=new ArrayList<>();
        System.out.println("hash => " + hash.toString());
        GeoHash locationHashNorth = hash.getNorthernNeighbour();
        GeoHash locationHashNorthWest = hash.getNorthernNeighbour().getWesternNeighbour();
        GeoHash locationHashNorthEast = hash.getNorthernNeighbour().getEasternNeighbour();
        GeoHash locationHashSouth = hash.getSouthernNeighbour();
        GeoHash locationHashSouthEast = hash.getSouthernNeighbour().getEasternNeighbour();
        GeoHash locationHashSouthWest = hash.getSouthernNeighbour().getWesternNeighbour();
        GeoHash locationHashEast = hash.getEasternNeighbour();
        GeoHash locationHashWest = hash.getWesternNeighbour();
        neighbors.add(locationHashNorth);
        neighbors.add(locationHashNorthWest);
        neighbors.add(locationHashNorthEast);
        neighbors.add(locationHashSouth);
        neighbors.add(locationHashSouthEast);
        neighbors.add(locationHashSouthWest);
        neighbors.add(locationHashEast);
        neighbors.add(locationHashWest);
        return neighbors;
    }
    /**
     * Same cell as getGeoHash, returned as a string, so hub keys share the configured precision.
     */
    public static String getHubHash(RDAddress address) {

        GeoHash temphash = getGeoHash(address);
        return temphash.toString();
    }
    /**
     * A configured precision of 0 falls back to 5 characters; a value of 6 gives six-character
     * hashes.
     */
    public static GeoHash getGeoHash(RDAddress address) {
        int hashPreci = ConfigManager.getInstance().settings.hashPrecision;
        int hashPrecision =( hashPreci == 0) ? 5:hashPreci;
        return GeoHash.fromCoordinates(address.latitude, address.longitude, hashPrecision);
    }
    /**
     * Returns "" for null. A longer hash is cut to the precision first, so any finer hash inside a
     * listed cell gets that cell's name, followed by a space and the cut hash. Example at
     * precision 5: "k3vju9" becomes "k3vju" and the result is "Muizenberg Beach k3vju". An
     * unlisted "abcde" gives " abcde", with a leading space.
     */
    public static String getHubName(String hash) {
        String hubName = "";
        if(hash == null){ return ""; }
        int hashPreci = ConfigManager.getInstance().settings.hashPrecision;
        int hashPrecision =( hashPreci == 0) ? 5:hashPreci;
        if (hash.length() > hashPrecision) {hash = hash.substring(0, hashPrecision);}
        if (hash.equals("k3vju")) {
            hubName = "Muizenberg Beach";
        } else if (hash.equals("k3vjg")) {
            hubName = "Fish Hoek - Kalk Bay";
        } else if (hash.equals("k3vnk")) {
            hubName = "Bergvleit - Plumstead";
        } else if (hash.equals("k3vns")) {
            hubName = "Kenilworth - Claremont";
        } else if (hash.equals("k3vng")) {
            hubName = "Cape Town CBD";
        } else if (hash.equals("k3vnu")) {
            hubName = "Rondebosch - Mowbray";
        } else if (hash.equals("k3vn5")) {
            hubName = "Kirstenhof - Tokai";
        } else if (hash.equals("k3vpp")) {
            hubName = "Tygerberg - Bellville";
        } else if (hash.equals("k3vnh")) {
            hubName = "Muizenberg - Capricorn";
        } else if (hash.equals("k3vp4")) {
            hubName = "W&A Waterfront - Sea Point";
        } else if (hash.equals("k3vn7")) {
            hubName = "Constantia - Bergvleit";
        } else if (hash.equals("k3vn3")) {
            hubName = "Hout Bay";
        } else if (hash.equals("k3vnf")) {
            hubName = "Camps Bay - Gardens";
        } else if (hash.equals("k3vp5")) {
            hubName = "V&A Waterfront";
        } else if (hash.equals("k3vne")) {
            hubName = "Kirstenbosch";
        } else if (hash.equals("k3ztx")) {
            hubName = "Mossel Bay";
        } else if (hash.equals("ke7gj")) {
            hubName = "Melville - Greenside";
        } else if (hash.equals("k3vnt")) {
            hubName = "Ottery - Hanover";
        } else if (hash.equals("k3vpn")) {
            hubName = "Parrow - Goodwood";
        } else if (hash.equals("k3ztw")) {
            hubName = "Mossel Bay";
        } else if (hash.equals("k3vnv")) {
            hubName = "Athlone - Epping";
        } else if (hash.equals("k3vnn")) {
            hubName = "Strandfontein";
        } else if (hash.equals("k3vnr")) {
            hubName = "Mitchells Plain";
        } else if (hash.equals("k3vnx")) {
            hubName = "Browns Farms";
        } else if (hash.equals("k3vph")) {
            hubName = "Paarden Eiland - Century City";
        } else if (hash.equals("k3vqh")) {
            hubName = "Strand-SomersetMall";
        } else if (hash.equals("k3vmu")) {
            hubName = "Strand";
        } else if (hash.equals("k3vqi")) {
            hubName = "Strand-North";
        } else if (hash.equals("k3vmt")) {
            hubName = "Gordans Bay";
        } else if (hash.equals("k3vje")) {
            hubName = "Fish Hoek - Simons Town";
        } else if (hash.equals("k3vj7")) {
            hubName = "Simons Town";
        } else if (hash.equals("k3vmy")) {
            hubName = "Sir Lowry's Pass";
        } else if (hash.equals("k3vps")) {
            hubName = "Parkland's - Blouberg";
        } else if (hash.equals("k3vpk")) {
            hubName = "Parkland's - Milnerton";
        } else if (hash.equals("k3vpm")) {
            hubName = "Montigue Gardens - Bothasig";
        } else if (hash.equals("k3vpj")) {
            hubName = "Century City";
        } else if (hash.equals("k3vr3")) {
            hubName = "Brackenfell-Kraifontein";
        } else if (hash.equals("k3vr1")) {
            hubName = "Brackenfell-Kuils River";
        }
        // This second chain is tested separately from the first, but the two share no hash, so at
        // most one name is assigned.
        if (hash.equals("k3vr9")) {
            hubName = "Brackenfell-Uitzig";
        } else if (hash.equals("k3vpr")) {
            hubName = "Brackenfell-Tiger Valley";
        } else if (hash.equals("k3vjf")) {
            hubName = "Fish Hoek-Sun Valley";
        } else if (hash.equals("k6j05")) {
            hubName = "Parklands-Melkboss Strand";
        } else if (hash.equals("k3vnm")) {
            hubName = "Ottery-Grassy Park";
        } else if (hash.equals("k3vrk")) {
            hubName = "Brackenfell-Stellenbosch";
        } else if (hash.equals("k3vr2")) {
            hubName = "Brackenfell-Valmary Park";
        } else if (hash.equals("k3vpu")) {
            hubName = "Parcklands-Table Bay Mall";
        } else if (hash.equals("k3vpt")) {
            hubName = "Parcklands-Kilarney Gardens";
        } else if (hash.equals("k3vpt")) {
            hubName = "Strand-Radloff Park";
        } else if (hash.equals("k3vqc")) {
            hubName = "Brackenfell-Blackheath";
        }

        // A shorter hash is kept whole, so the suffix is never longer than the precision.
        hubName += " " + hash;
        return hubName;
    }
    /**
     * addValueEventListener fires once with the current data and again on each change, overwriting
     * the stored copy every time; each call adds another listener. The value is cast to a map from
     * a coarse cell hash to a list of finer hashes, the shape checkForNoGoZones reads.
     */
    public static void fetchNoGoZones(final Context ctx) {

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference("noGoZones");
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null){
                    final HashMap<String, ArrayList<String>> noGoZones = (HashMap<String, ArrayList<String>>)  dataSnapshot.getValue();
                    RDFileManager.getInstance().writeNoGoZones(noGoZones, ctx);
                }

            }

            // Errors are ignored, so the zones stored earlier stay in use.
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }
    /**
     * Same listener pattern as fetchNoGoZones, except that a "HubsAtCapacity" broadcast follows
     * every update, sent after the write so receivers can read the new file.
     */
    public static void fetchHubsAtCapacity(final Context ctx) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference("HubsAtCapacity");
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null){
                    final HashMap<String, Object> hubsAtCapacity = (HashMap<String, Object>)  dataSnapshot.getValue();
                    RDFileManager.getInstance().writeHubsAtCapacity(hubsAtCapacity, ctx);
                }
                // Sent even when the snapshot is null, so receivers are notified whether or not
                // anything was written.
                Intent intent = new Intent("HubsAtCapacity");
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }
    /**
     * Returns false when the given point lies in a no-go zone. It returns true otherwise,
     * including when no zones are stored or the coarse cell has no list.
     */
    public static boolean checkForNoGoZones(double latitude, double longitude, Context ctx) {
        // Two-level lookup: the point's hash at the configured precision selects a list, and the
        // point is blocked only if its hash one character finer is in that list. Example at
        // precision 5: the five-character cell key gives a list of six-character hashes; only
        // those sub-cells are no-go, and the rest of the coarse cell is allowed.
        int hashPreci = ConfigManager.getInstance().settings.hashPrecision;
        int hashPrecision =( hashPreci == 0) ? 5:hashPreci;
        GeoHash pickupGeoHash = GeoHash.fromCoordinates(latitude, longitude, hashPrecision);
        HashMap<String, ArrayList<String>> noGoZones = RDFileManager.getInstance().readNoGoZones(ctx);
        if(noGoZones != null) {

            ArrayList<String> hashes = noGoZones.get(pickupGeoHash.toString());
            if(hashes != null) {
                GeoHash preciseHash = GeoHash.fromCoordinates(latitude, longitude, hashPrecision+1);
                if (hashes.contains(preciseHash.toString())){
                    return false;
                }
            } 
        }
        return true;
    }
}
