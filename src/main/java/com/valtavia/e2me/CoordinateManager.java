/*
 * Supplies hard-coded latitude/longitude data for a two-level indoor map. The data is keyed by
 * string names and split by an integer level, and only levels 0 and 1 have data. A single shared
 * instance, obtained through getInstance, answers three lookups: escalator paths, walkway segments
 * given as two-point lines, and rectangular areas given by two opposite corners. Each lookup
 * builds a new HashMap of new ArrayLists on every call and keeps no state between calls, so a
 * caller may change a result without affecting later calls. Any level other than 0 or 1 yields an
 * empty map rather than null or an exception.
 */
package com.valtavia.e2me;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields, so the shared instance carries no data of its own; all
 * coordinates exist only as literals inside the three lookup methods and are rebuilt on each call.
 */
public class CoordinateManager {


    /**
     * Stays null until the first getInstance call assigns it, and is never reset afterwards.
     */
    private static CoordinateManager INSTANCE = null;

    /**
     * Creates the instance only when the field is still null, so the first call constructs it and
     * every later call returns that same object.
     */
    public static CoordinateManager getInstance(){
        if (INSTANCE == null)
            INSTANCE = new CoordinateManager();

        return INSTANCE;


    }


    /**
     * Returns escalator paths for one level as a raw HashMap from a name to a List of two LatLng
     * points. Level 0 gives the keys centreUp and entranceUp, level 1 gives centreDown and
     * entranceDown, and any other level gives an empty map. Because the map is raw, callers
     * receive Object values and must cast each one to a List of LatLng themselves.
     */
    public HashMap getEscelators(int level){
        HashMap dictionary = new HashMap();
        if (level == 0){
            // The two points are kept in list order. Here latitude moves from -33.989194 to
            // -33.989285, while centreDown on level 1 lists its pair in the opposite sense, from
            // -33.989252 to -33.989148, so code that treats the first point as a start sees the
            // two paths running in opposite directions.
            List centreUp = new ArrayList();
            centreUp.add(new LatLng(-33.989194, 18.485201));
            centreUp.add(new LatLng(-33.989285, 18.485074));
            dictionary.put("centreUp", centreUp);


            // This list follows the same two-point shape as centreUp. Its latitude drops from
            // -33.988413 to -33.988510, while entranceDown on level 1 rises from -33.988473 to
            // -33.988399.
            List entranceUp = new ArrayList();
                entranceUp.add(new LatLng(-33.988413, 18.484415) );
                entranceUp.add(new LatLng(-33.988510, 18.484282));
            dictionary.put("entranceUp",entranceUp);



        }else  if (level == 1){

            // This is the level 1 branch; none of the level 0 keys are added here, so looking up
            // centreUp on level 1 returns null from the map.
            List centreDown = new ArrayList();
            centreDown.add(new LatLng(-33.989252, 18.485050));
            centreDown.add(new LatLng(-33.989148, 18.485189));
            dictionary.put("centreDown",centreDown);


            List entranceDown = new ArrayList();
            entranceDown.add(new LatLng(-33.988473, 18.484278));
            entranceDown.add(new LatLng(-33.988399, 18.484395));
            dictionary.put("entranceDown",entranceDown);

        }

        // When the level is neither 0 nor 1, neither branch runs, so the empty map created at the
        // top is returned; the method never returns null.
        return dictionary;
    }


    /**
     * Returns the walkway segments for one level: each key maps to a list of exactly two LatLng
     * points marking a segment's ends. Segments join only where several entries repeat the same
     * literal. For example, (-33.989306, 18.485080) is an end of isle8, isle7 and isle9, so
     * editing that point in one entry alone detaches that segment from the others. The end order
     * inside a pair varies between entries, so no direction should be read from it.
     */
    public HashMap getIsleDictionary(int mapLevel) {
        // Each isle is stored as a pair of points
        HashMap<String, List<LatLng>> isleDictionary;
        // Level 0 holds 18 segment keys and level 1 holds 28. Both use raw HashMap construction
        // assigned to the generic local, which compiles with an unchecked warning.
        if (mapLevel == 0) {
            // The mall's ground level
            isleDictionary = new HashMap();

            // isle8 starts at the junction it shares with isle7 and isle9, then runs to
            // (-33.989656, 18.485439), which no other level 0 segment uses, so it ends the path
            // there.
            List<LatLng> isle8 = new ArrayList<>();
            isle8.add(new LatLng(-33.989306, 18.485080));
            isle8.add(new LatLng(-33.989656, 18.485439));
            isleDictionary.put("isle8", isle8);


            // isle7 runs from (-33.989248, 18.485005), which isle6 and isle5 also use, to the
            // isle8/isle9 junction. Together with isle9, isle10 and isle5 it closes a four-segment
            // loop: isle9 goes to (-33.989187, 18.485257), isle10 to (-33.989131, 18.485182),
            // isle5 back to (-33.989248, 18.485005), and isle7 back to the start.
            List<LatLng> isle7 = new ArrayList<>();
            isle7.add(new LatLng(-33.989248, 18.485005));
            isle7.add(new LatLng(-33.989306, 18.485080));
            isleDictionary.put("isle7", isle7);

            List<LatLng> isle6 = new ArrayList<>();
            isle6.add(new LatLng(-33.989248, 18.485005));
            isle6.add(new LatLng(-33.989338, 18.484862));
            isleDictionary.put("isle6", isle6);


            List<LatLng> isle14 = new ArrayList<>();
            isle14.add(new LatLng(-33.988999, 18.485520));
            isle14.add(new LatLng(-33.988815, 18.485782));
            isleDictionary.put("isle14", isle14);

            List<LatLng> isle13 = new ArrayList<>();
            isle13.add(new LatLng(-33.988979, 18.485333));
            isle13.add(new LatLng(-33.988999, 18.485520));
            isleDictionary.put("isle13", isle13);

            // isle11 ends at (-33.988979, 18.485333), which is where isle13 starts, and isle13
            // ends at (-33.988999, 18.485520), which isle12 and isle14 also use, so these entries
            // form one connected run.
            List<LatLng> isle11 = new ArrayList<>();
            isle11.add(new LatLng(-33.989056, 18.485207));
            isle11.add(new LatLng(-33.988979, 18.485333));
            isleDictionary.put("isle11", isle11);


            // isle4 joins (-33.989056, 18.485207), which isle11 and isle18 also use, to
            // (-33.989131, 18.485182), which isle5 and isle10 also use. It is therefore the only
            // link in this map between those two groups of segments.
            List<LatLng> isle4 = new ArrayList<>();
            isle4.add(new LatLng(-33.989056, 18.485207));
            isle4.add(new LatLng(-33.989131, 18.485182));
            isleDictionary.put("isle4", isle4);


            List<LatLng> isle17 = new ArrayList<>();
            isle17.add(new LatLng(-33.989338, 18.484862));
            isle17.add(new LatLng(-33.989288, 18.484799));
            isleDictionary.put("isle17", isle17);


            List<LatLng> isle3 = new ArrayList<>();
            isle3.add(new LatLng(-33.988374, 18.484459));
            isle3.add(new LatLng(-33.988713, 18.484820));
            isleDictionary.put("isle3", isle3);

            // isle18 ends at (-33.988713, 18.484820), the far end of isle3, and isle3 starts where
            // isle2 ends, at (-33.988374, 18.484459). So isle2, isle3 and isle18 chain in that
            // order toward the isle4/isle11 junction.
            List<LatLng> isle18 = new ArrayList<>();
            isle18.add(new LatLng(-33.989056, 18.485207));
            isle18.add(new LatLng(-33.988713, 18.484820));
            isleDictionary.put("isle18", isle18);


            List<LatLng> isle2 = new ArrayList<>();
            isle2.add(new LatLng(-33.988399, 18.484417));
            isle2.add(new LatLng(-33.988374, 18.484459));
            isleDictionary.put("isle2", isle2);


            // isle12 and isle12b meet at (-33.989082, 18.485419). isle12b then ends at
            // (-33.989187, 18.485257), a point isle9 and isle10 also use, so this pair of entries
            // links the isle13/isle14 junction to the loop formed by isle5, isle7, isle9 and
            // isle10.
            List<LatLng> isle12 = new ArrayList<>();
            isle12.add(new LatLng(-33.988999, 18.485520));
            isle12.add(new LatLng(-33.989082, 18.485419));
            isleDictionary.put("isle12", isle12);

            List<LatLng> isle12b = new ArrayList<>();
            isle12b.add(new LatLng(-33.989082, 18.485419));
            isle12b.add(new LatLng(-33.989187, 18.485257));
            isleDictionary.put("isle12b", isle12b);

            List<LatLng> isle5 = new ArrayList<>();
            isle5.add(new LatLng(-33.989131, 18.485182));
            isle5.add(new LatLng(-33.989248, 18.485005));
            isleDictionary.put("isle5", isle5);

            // isle14, isle15 and isle16 form a chain: isle14 ends at (-33.988815, 18.485782),
            // where isle15 starts, and isle15 ends at (-33.988829, 18.485980), where isle16
            // starts.
            List<LatLng> isle15 = new ArrayList<>();
            isle15.add(new LatLng(-33.988815, 18.485782));
            isle15.add(new LatLng(-33.988829, 18.485980));
            isleDictionary.put("isle15", isle15);

            List<LatLng> isle16 = new ArrayList<>();
            isle16.add(new LatLng(-33.988829, 18.485980));
            isle16.add(new LatLng(-33.988621, 18.486304));
            isleDictionary.put("isle16", isle16);

            List<LatLng> isle9 = new ArrayList<>();
            isle9.add(new LatLng(-33.989306, 18.485080));
            isle9.add(new LatLng(-33.989187, 18.485257));
            isleDictionary.put("isle9", isle9);


            List<LatLng> isle10 = new ArrayList<>();
            isle10.add(new LatLng(-33.989187, 18.485257));
            isle10.add(new LatLng(-33.989131, 18.485182));
            isleDictionary.put("isle10", isle10);


        } else if (mapLevel == 1){
            // The mall's first floor.

            isleDictionary = new HashMap();

            // isleF1 ends at (-33.988302, 18.484413), the start of isleF2, isleF3 and isleF11, so
            // four level 1 segments meet at that one literal.
            List<LatLng> isleF1 = new ArrayList<>();
            isleF1.add(new LatLng(-33.988501, 18.483846));
            isleF1.add(new LatLng(-33.988302, 18.484413));
            isleDictionary.put("isleF1", isleF1);

            List<LatLng> isleF2 = new ArrayList<>();
            isleF2.add(new LatLng(-33.988302, 18.484413));
            isleF2.add(new LatLng(-33.988169, 18.484272));
            isleDictionary.put("isleF2", isleF2);

            List<LatLng> isleF3 = new ArrayList<>();
            isleF3.add(new LatLng(-33.988302, 18.484413));
            isleF3.add(new LatLng(-33.987814, 18.484720));
            isleDictionary.put("isleF3", isleF3);

            // isleF11 ends at (-33.988340, 18.484452), where both isleF12 and isleF4 start.
            // isleF12 then meets isleF12a at (-33.988387, 18.484369), and isleF12a meets isleF15
            // at (-33.988478, 18.484245), giving one chain that branches at isleF4.
            List<LatLng> isleF11 = new ArrayList<>();
            isleF11.add(new LatLng(-33.988302, 18.484413));
            isleF11.add(new LatLng(-33.988340, 18.484452));
            isleDictionary.put("isleF11", isleF11);

            List<LatLng> isleF12 = new ArrayList<>();
            isleF12.add(new LatLng(-33.988340, 18.484452));
            isleF12.add(new LatLng(-33.988387, 18.484369));
            isleDictionary.put("isleF12", isleF12);

            List<LatLng> isleF12a = new ArrayList<>();
            isleF12a.add(new LatLng(-33.988478, 18.484245));
            isleF12a.add(new LatLng(-33.988387, 18.484369));
            isleDictionary.put("isleF12a", isleF12a);

            List<LatLng> isleF15 = new ArrayList<>();
            isleF15.add(new LatLng(-33.988478, 18.484245));
            isleF15.add(new LatLng(-33.988511, 18.484283));
            isleDictionary.put("isleF15", isleF15);

            List<LatLng> isleF4 = new ArrayList<>();
            isleF4.add(new LatLng(-33.988340, 18.484452));
            isleF4.add(new LatLng(-33.988713, 18.484855));
            isleDictionary.put("isleF4", isleF4);

            // isleF28 shares (-33.988713, 18.484855) with the end of isleF4 and (-33.989040,
            // 18.485211) with isleF13 and isleF19, so it carries the route between those two areas
            // of the floor.
            List<LatLng> isleF28 = new ArrayList<>();
            isleF28.add(new LatLng(-33.989040, 18.485211));
            isleF28.add(new LatLng(-33.988713, 18.484855));
            isleDictionary.put("isleF28", isleF28);

            List<LatLng> isleF8 = new ArrayList<>();
            isleF8.add(new LatLng(-33.988943, 18.485447));
            isleF8.add(new LatLng(-33.988788, 18.485658));
            isleDictionary.put("isleF8", isleF8);

            List<LatLng> isleF13 = new ArrayList<>();
            isleF13.add(new LatLng(-33.989040, 18.485211));
            isleF13.add(new LatLng(-33.989136, 18.485186));
            isleDictionary.put("isleF13", isleF13);

            // isleF20, isleF7, isleF22 and isleF21 close a loop: (-33.989136, 18.485186), then
            // (-33.989253, 18.485005), then (-33.989317, 18.485070), then (-33.989189, 18.485246)
            // and back. isleF23 and isleF24 add a triangle on the isleF22 edge through
            // (-33.989339, 18.484945).
            List<LatLng> isleF20 = new ArrayList<>();
            isleF20.add(new LatLng(-33.989189, 18.485246));
            isleF20.add(new LatLng(-33.989136, 18.485186));
            isleDictionary.put("isleF20", isleF20);

            List<LatLng> isleF21 = new ArrayList<>();
            isleF21.add(new LatLng(-33.989317, 18.485070));
            isleF21.add(new LatLng(-33.989189, 18.485246));
            isleDictionary.put("isleF21", isleF21);

            List<LatLng> isleF23 = new ArrayList<>();
            isleF23.add(new LatLng(-33.989317, 18.485070));
            isleF23.add(new LatLng(-33.989339, 18.484945));
            isleDictionary.put("isleF23", isleF23);

            List<LatLng> isleF24 = new ArrayList<>();
            isleF24.add(new LatLng(-33.989253, 18.485005));
            isleF24.add(new LatLng(-33.989339, 18.484945));
            isleDictionary.put("isleF24", isleF24);

            List<LatLng> isleF19 = new ArrayList<>();
            isleF19.add(new LatLng(-33.989040, 18.485211));
            isleF19.add(new LatLng(-33.988939, 18.485349));
            isleDictionary.put("isleF19", isleF19);

            List<LatLng> isleF22 = new ArrayList<>();
            isleF22.add(new LatLng(-33.989253, 18.485005));
            isleF22.add(new LatLng(-33.989317, 18.485070));
            isleDictionary.put("isleF22", isleF22);

            List<LatLng> isleF14 = new ArrayList<>();
            isleF14.add(new LatLng(-33.989002, 18.485512));
            isleF14.add(new LatLng(-33.989189, 18.485246));
            isleDictionary.put("isleF14", isleF14);

            // isleF25 shares (-33.989002, 18.485512) with isleF14 and isleF27, and its other end
            // (-33.988840, 18.485726) with isleF17. Together with isleF8, this makes isleF8,
            // isleF17, isleF25 and isleF27 a closed loop.
            List<LatLng> isleF25 = new ArrayList<>();
            isleF25.add(new LatLng(-33.989002, 18.485512));
            isleF25.add(new LatLng(-33.988840, 18.485726));
            isleDictionary.put("isleF25", isleF25);

            List<LatLng> isleF7 = new ArrayList<>();
            isleF7.add(new LatLng(-33.989136, 18.485186));
            isleF7.add(new LatLng(-33.989253, 18.485005));
            isleDictionary.put("isleF7", isleF7);

            // isleF5 and isleF6 each have one end that no other level 1 segment uses, (-33.989662,
            // 18.484504) and (-33.989667, 18.485431), so each one is a dead end off the loop
            // described above.
            List<LatLng> isleF5 = new ArrayList<>();
            isleF5.add(new LatLng(-33.989339, 18.484945));
            isleF5.add(new LatLng(-33.989662, 18.484504));
            isleDictionary.put("isleF5", isleF5);


            List<LatLng> isleF6 = new ArrayList<>();
            isleF6.add(new LatLng(-33.989667, 18.485431));
            isleF6.add(new LatLng(-33.989317, 18.485070));
            isleDictionary.put("isleF6", isleF6);

            // isleF9, isleF10 and isleF16 chain through (-33.988618, 18.485678) and (-33.988513,
            // 18.485819), branching from the isleF8/isleF17 junction at (-33.988788, 18.485658).
            List<LatLng> isleF9 = new ArrayList<>();
            isleF9.add(new LatLng(-33.988788, 18.485658));
            isleF9.add(new LatLng(-33.988618, 18.485678));
            isleDictionary.put("isleF9", isleF9);

            List<LatLng> isleF10 = new ArrayList<>();
            isleF10.add(new LatLng(-33.988618, 18.485678));
            isleF10.add(new LatLng(-33.988513, 18.485819));
            isleDictionary.put("isleF10", isleF10);


            List<LatLng> isleF17 = new ArrayList<>();
            isleF17.add(new LatLng(-33.988788, 18.485658));
            isleF17.add(new LatLng(-33.988840, 18.485726));
            isleDictionary.put("isleF17", isleF17);

            List<LatLng> isleF18 = new ArrayList<>();
            isleF18.add(new LatLng(-33.988939, 18.485349));
            isleF18.add(new LatLng(-33.988943, 18.485447));
            isleDictionary.put("isleF18", isleF18);

            List<LatLng> isleF27 = new ArrayList<>();
            isleF27.add(new LatLng(-33.988943, 18.485447));
            isleF27.add(new LatLng(-33.989002, 18.485512));
            isleDictionary.put("isleF27", isleF27);


            List<LatLng> isleF16 = new ArrayList<>();
            isleF16.add(new LatLng(-33.988513, 18.485819));
            isleF16.add(new LatLng(-33.988426, 18.485915));
            isleDictionary.put("isleF16", isleF16);

        }
        else{
            // Unknown level: returns an empty dictionary
            isleDictionary = new HashMap<String, List<LatLng>>() ;
        }

        // Each branch assigns a fresh map, so the local is always set before this return and the
        // result is never null.
        return isleDictionary;
    }

    /**
     * Returns rectangular areas for one level. Each key maps to two LatLng corners, and in every
     * pair here the first corner has the higher latitude and the lower longitude, which makes it
     * the north-west corner and the second the south-east. Rectangles can overlap: isle3 spans
     * latitude -33.988377 to -33.988737 and isle18 spans -33.988677 to -33.989058, so a point near
     * -33.988700, 18.484800 falls in both. Because HashMap iteration order is unspecified, which
     * of the two is seen first is not fixed.
     */
    public HashMap getIsleAreasInLevel(int mapLevel) {
        HashMap<String, List<LatLng>> isleAreas;
        // Level 0 holds 21 area keys against 18 segment keys. The key sets are not one-to-one:
        // isle1, isle5b and isle12c exist only here, so a lookup of these names in the segment map
        // returns null.
        if (mapLevel == 0) {
            // The mall's ground level
            isleAreas = new HashMap<>();

            // isle1 has no segment of the same name, and its corners (-33.988255, 18.484450) and
            // (-33.988369, 18.484563) follow the north-west then south-east order used throughout
            // this method.
            List<LatLng> isle1 = new ArrayList<>();
            isle1.add(new LatLng(-33.988255, 18.484450));
            isle1.add(new LatLng(-33.988369, 18.484563));
            isleAreas.put("isle1", isle1);

            List<LatLng> isle2 = new ArrayList<>();
            isle2.add(new LatLng(-33.988343, 18.484193));
            isle2.add(new LatLng(-33.988553, 18.484455));
            isleAreas.put("isle2", isle2);

            List<LatLng> isle3 = new ArrayList<>();
            isle3.add(new LatLng(-33.988377, 18.484461));
            isle3.add(new LatLng(-33.988737, 18.484844));
            isleAreas.put("isle3", isle3);

            List<LatLng> isle18 = new ArrayList<>();
            isle18.add(new LatLng(-33.988677, 18.484783));
            isle18.add(new LatLng(-33.989058, 18.485199));
            isleAreas.put("isle18", isle18);

            List<LatLng> isle6 = new ArrayList<>();
            isle6.add(new LatLng(-33.989250, 18.484858));
            isle6.add(new LatLng(-33.989384, 18.484988));
            isleAreas.put("isle6", isle6);

            List<LatLng> isle7 = new ArrayList<>();
            isle7.add(new LatLng(-33.989253, 18.484995));
            isle7.add(new LatLng(-33.989306, 18.485094));
            isleAreas.put("isle7", isle7);

            List<LatLng> isle8 = new ArrayList<>();
            isle8.add(new LatLng(-33.989304, 18.484995));
            isle8.add(new LatLng(-33.989686, 18.485464));
            isleAreas.put("isle8", isle8);

            List<LatLng> isle11 = new ArrayList<>();
            isle11.add(new LatLng(-33.988887, 18.485200));
            isle11.add(new LatLng(-33.989055, 18.485327));
            isleAreas.put("isle11", isle11);

            List<LatLng> isle13 = new ArrayList<>();
            isle13.add(new LatLng(-33.988858, 18.485333));
            isle13.add(new LatLng(-33.989011, 18.485520));
            isleAreas.put("isle13", isle13);

            List<LatLng> isle14 = new ArrayList<>();
            isle14.add(new LatLng(-33.988722, 18.485520));
            isle14.add(new LatLng(-33.989074, 18.485770));
            isleAreas.put("isle14", isle14);

            List<LatLng> isle15 = new ArrayList<>();
            isle15.add(new LatLng(-33.988692, 18.485776));
            isle15.add(new LatLng(-33.988952, 18.485986));
            isleAreas.put("isle15", isle15);

            List<LatLng> isle16 = new ArrayList<>();
            isle16.add(new LatLng(-33.988559, 18.485988));
            isle16.add(new LatLng(-33.988906, 18.486366));
            isleAreas.put("isle16", isle16);

            List<LatLng> isle17 = new ArrayList<>();
            isle17.add(new LatLng(-33.989224, 18.484737));
            isle17.add(new LatLng(-33.989395, 18.484856));
            isleAreas.put("isle17", isle17);

            List<LatLng> isle12 = new ArrayList<>();
            isle12.add(new LatLng(-33.989015, 18.485414));
            isle12.add(new LatLng(-33.989141, 18.485514));
            isleAreas.put("isle12", isle12);

            // isle12, isle12b and isle12c are three separate rectangles stacked along latitude,
            // roughly -33.989015 to -33.989261. Only the first two have matching segment keys.
            List<LatLng> isle12b = new ArrayList<>();
            isle12b.add(new LatLng(-33.989015, 18.485329));
            isle12b.add(new LatLng(-33.989219, 18.485408));
            isleAreas.put("isle12b", isle12b);

            List<LatLng> isle12c = new ArrayList<>();
            isle12c.add(new LatLng(-33.989064, 18.485256));
            isle12c.add(new LatLng(-33.989261, 18.485325));
            isleAreas.put("isle12c", isle12c);

            List<LatLng> isle9 = new ArrayList<>();
            isle9.add(new LatLng(-33.989205, 18.485096));
            isle9.add(new LatLng(-33.989309, 18.485250));
            isleAreas.put("isle9", isle9);

            List<LatLng> isle4 = new ArrayList<>();
            isle4.add(new LatLng(-33.989059, 18.485055));
            isle4.add(new LatLng(-33.989131, 18.485250));
            isleAreas.put("isle4", isle4);

            List<LatLng> isle5 = new ArrayList<>();
            isle5.add(new LatLng(-33.989131, 18.485003));
            isle5.add(new LatLng(-33.989200, 18.485171));
            isleAreas.put("isle5", isle5);

            // isle5b sits beside isle5, spanning longitude 18.484910 to 18.485092, and has no
            // segment key of its own.
            List<LatLng> isle5b = new ArrayList<>();
            isle5b.add(new LatLng(-33.989202, 18.484910));
            isle5b.add(new LatLng(-33.989250, 18.485092));
            isleAreas.put("isle5b", isle5b);

            List<LatLng> isle10 = new ArrayList<>();
            isle10.add(new LatLng(-33.989128, 18.485173));
            isle10.add(new LatLng(-33.989195, 18.485254));
            isleAreas.put("isle10", isle10);

        } else if (mapLevel == 1){
            // The mall's first floor.

            isleAreas = new HashMap<>();

            List<LatLng> isleF1 = new ArrayList<>();
            isleF1.add(new LatLng(-33.988305, 18.483958));
            isleF1.add(new LatLng(-33.988351, 18.484403));
            isleAreas.put("isleF1", isleF1);

            // isleF1b and isleF1c are extra rectangles alongside isleF1. Their longitudes start
            // near 18.4838, further west than the segment isleF1, whose west end is 18.483846.
            List<LatLng> isleF1b = new ArrayList<>();
            isleF1b.add(new LatLng(-33.988362, 18.483765));
            isleF1b.add(new LatLng(-33.988396, 18.484369));
            isleAreas.put("isleF1b", isleF1b);

            List<LatLng> isleF1c = new ArrayList<>();
            isleF1c.add(new LatLng(-33.988394, 18.483796));
            isleF1c.add(new LatLng(-33.988545, 18.484241));
            isleAreas.put("isleF1c", isleF1c);

            List<LatLng> isleF2 = new ArrayList<>();
            isleF2.add(new LatLng(-33.987980, 18.484166));
            isleF2.add(new LatLng(-33.988302, 18.484421));
            isleAreas.put("isleF2", isleF2);

            List<LatLng> isleF12 = new ArrayList<>();
            isleF12.add(new LatLng(-33.988345, 18.484371));
            isleF12.add(new LatLng(-33.988393, 18.484446));
            isleAreas.put("isleF12", isleF12);

            List<LatLng> isleF12a = new ArrayList<>();
            isleF12a.add(new LatLng(-33.988399, 18.484243));
            isleF12a.add(new LatLng(-33.988469, 18.484446));
            isleAreas.put("isleF12a", isleF12a);

            List<LatLng> isleF3 = new ArrayList<>();
            isleF3.add(new LatLng(-33.987777, 18.484427));
            isleF3.add(new LatLng(-33.988290, 18.484783));
            isleAreas.put("isleF3", isleF3);

            List<LatLng> isleF11 = new ArrayList<>();
            isleF11.add(new LatLng(-33.988302, 18.484403));
            isleF11.add(new LatLng(-33.988346, 18.484685));
            isleAreas.put("isleF11", isleF11);

            List<LatLng> isleF15 = new ArrayList<>();
            isleF15.add(new LatLng(-33.988473, 18.484166));
            isleF15.add(new LatLng(-33.988583, 18.484448));
            isleAreas.put("isleF15", isleF15);

            List<LatLng> isleF4 = new ArrayList<>();
            isleF4.add(new LatLng(-33.988346, 18.484455));
            isleF4.add(new LatLng(-33.988754, 18.484896));
            isleAreas.put("isleF4", isleF4);

            List<LatLng> isleF28 = new ArrayList<>();
            isleF28.add(new LatLng(-33.988685, 18.484835));
            isleF28.add(new LatLng(-33.989049, 18.485213));
            isleAreas.put("isleF28", isleF28);

            List<LatLng> isleF8 = new ArrayList<>();
            isleF8.add(new LatLng(-33.988783, 18.485471));
            isleF8.add(new LatLng(-33.988842, 18.485655));
            isleAreas.put("isleF8", isleF8);

            // isleF8, isleF8b and isleF8c are adjacent rectangles stepping south in latitude from
            // -33.988783 to -33.988989, and only isleF8 has a segment.
            List<LatLng> isleF8b = new ArrayList<>();
            isleF8b.add(new LatLng(-33.988845, 18.485452));
            isleF8b.add(new LatLng(-33.988898, 18.485610));
            isleAreas.put("isleF8b", isleF8b);

            List<LatLng> isleF8c = new ArrayList<>();
            isleF8c.add(new LatLng(-33.988898, 18.485450));
            isleF8c.add(new LatLng(-33.988989, 18.485514));
            isleAreas.put("isleF8c", isleF8c);

            List<LatLng> isleF13 = new ArrayList<>();
            isleF13.add(new LatLng(-33.989043, 18.485076));
            isleF13.add(new LatLng(-33.989130, 18.485267));
            isleAreas.put("isleF13", isleF13);

            List<LatLng> isleF20 = new ArrayList<>();
            isleF20.add(new LatLng(-33.989130, 18.485182));
            isleF20.add(new LatLng(-33.989203, 18.485259));
            isleAreas.put("isleF20", isleF20);

            List<LatLng> isleF21 = new ArrayList<>();
            isleF21.add(new LatLng(-33.989198, 18.485151));
            isleF21.add(new LatLng(-33.989258, 18.485271));
            isleAreas.put("isleF21", isleF21);

            List<LatLng> isleF22 = new ArrayList<>();
            isleF22.add(new LatLng(-33.989251, 18.485003));
            isleF22.add(new LatLng(-33.989314, 18.485090));
            isleAreas.put("isleF22", isleF22);

            List<LatLng> isleF23 = new ArrayList<>();
            isleF23.add(new LatLng(-33.989312, 18.484949));
            isleF23.add(new LatLng(-33.989427, 18.485059));
            isleAreas.put("isleF23", isleF23);

            List<LatLng> isleF24 = new ArrayList<>();
            isleF24.add(new LatLng(-33.989248, 18.484922));
            isleF24.add(new LatLng(-33.989307, 18.484999));
            isleAreas.put("isleF24", isleF24);

            List<LatLng> isleF19 = new ArrayList<>();
            isleF19.add(new LatLng(-33.988855, 18.485213));
            isleF19.add(new LatLng(-33.989043, 18.485348));
            isleAreas.put("isleF19", isleF19);

            List<LatLng> isleF14 = new ArrayList<>();
            isleF14.add(new LatLng(-33.989050, 18.485259));
            isleF14.add(new LatLng(-33.989227, 18.485387));
            isleAreas.put("isleF14", isleF14);

            List<LatLng> isleF25 = new ArrayList<>();
            isleF25.add(new LatLng(-33.988907, 18.485522));
            isleF25.add(new LatLng(-33.988994, 18.485695));
            isleAreas.put("isleF25", isleF25);

            // isleF14b extends isleF14's region east to longitude 18.485583. Like the other
            // suffixed names, it is an area-only key.
            List<LatLng> isleF14b = new ArrayList<>();
            isleF14b.add(new LatLng(-33.989000, 18.485383));
            isleF14b.add(new LatLng(-33.989139, 18.485583));
            isleAreas.put("isleF14b", isleF14b);

            // isleF26 appears only in the area map and shares a longitude range near 18.4856 to
            // 18.4858 with isleF17 and isleF9, so these rectangles can overlap.
            List<LatLng> isleF26 = new ArrayList<>();
            isleF26.add(new LatLng(-33.988845, 18.485618));
            isleF26.add(new LatLng(-33.988909, 18.485849));
            isleAreas.put("isleF26", isleF26);

            List<LatLng> isleF7 = new ArrayList<>();
            isleF7.add(new LatLng(-33.989134, 18.484984));
            isleF7.add(new LatLng(-33.989195, 18.485177));
            isleAreas.put("isleF7", isleF7);

            List<LatLng> isleF7b = new ArrayList<>();
            isleF7b.add(new LatLng(-33.989194, 18.484959));
            isleF7b.add(new LatLng(-33.989246, 18.485150));
            isleAreas.put("isleF7b", isleF7b);

            List<LatLng> isleF5 = new ArrayList<>();
            isleF5.add(new LatLng(-33.989283, 18.484482));
            isleF5.add(new LatLng(-33.989723, 18.484945));
            isleAreas.put("isleF5", isleF5);

            List<LatLng> isleF6 = new ArrayList<>();
            isleF6.add(new LatLng(-33.989318, 18.485063));
            isleF6.add(new LatLng(-33.989700, 18.485470));
            isleAreas.put("isleF6", isleF6);

            List<LatLng> isleF9 = new ArrayList<>();
            isleF9.add(new LatLng(-33.988615, 18.485585));
            isleF9.add(new LatLng(-33.988788, 18.485765));
            isleAreas.put("isleF9", isleF9);

            List<LatLng> isleF10 = new ArrayList<>();
            isleF10.add(new LatLng(-33.988511, 18.485543));
            isleF10.add(new LatLng(-33.988617, 18.485826));
            isleAreas.put("isleF10", isleF10);

            List<LatLng> isleF17 = new ArrayList<>();
            isleF17.add(new LatLng(-33.988781, 18.485655));
            isleF17.add(new LatLng(-33.988847, 18.485869));
            isleAreas.put("isleF17", isleF17);

            List<LatLng> isleF18 = new ArrayList<>();
            isleF18.add(new LatLng(-33.988837, 18.485352));
            isleF18.add(new LatLng(-33.988992, 18.485444));
            isleAreas.put("isleF18", isleF18);

            List<LatLng> isleF16 = new ArrayList<>();
            isleF16.add(new LatLng(-33.988358, 18.485697));
            isleF16.add(new LatLng(-33.988511, 18.486025));
            isleAreas.put("isleF16", isleF16);

            // isleF16b starts at longitude 18.485824, close to where isleF16 ends at 18.486025 in
            // longitude, and it has no matching segment key.
            List<LatLng> isleF16b = new ArrayList<>();
            isleF16b.add(new LatLng(-33.988511, 18.485824));
            isleF16b.add(new LatLng(-33.988647, 18.486038));
            isleAreas.put("isleF16b", isleF16b);

        }
        else{
            // Unknown level: returns an empty map
            isleAreas = new HashMap<String, List<LatLng>>();
        }

        // The local is assigned in all three branches, so this never returns null. The raw return
        // type means callers must cast each value to a List of LatLng.
        return isleAreas;
    }
}
