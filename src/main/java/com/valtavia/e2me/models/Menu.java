/*
 * Reads and writes a menu tree of sections, super sections and banners kept under Menus/<key> in
 * Firebase Realtime Database. saveDBMenu merges the map built by menuModelToDataBase into that
 * node. Sold-out changes start in updateMenuWithSoldOutItems, which reads the node once, rebuilds
 * a Menu and hands it to updateDBMenuWithSoldOutItems to edit and, in shared-menu mode, save. The
 * two fetch methods keep a listener on the node. On each change they rebuild a Menu, write it to a
 * local file through RDFileManager and broadcast an action chosen by sendToStoreMenu.
 */
package com.valtavia.e2me.models;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.BackOffice.RDSoldOutItem;
import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.EditMenu.Banner.RDBanner;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Order.RDLogger;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The three public lists are exactly the keys menuModelToDataBase writes. A new non-null field
 * here would become a new child under the menu node.
 */
public class Menu implements Serializable {
    public ArrayList<Section> sections = new ArrayList<>();
    /**
     * Grouped layout: each super section owns its own sections. The super-section fetch fills it,
     * and entries that carry a superSectionId are searched here.
     */
    public ArrayList<RDSuperSection> superSections = new ArrayList<>();
    public ArrayList<RDBanner> banners = new ArrayList<>();

    public static void saveDBMenu(final Context ctx, Menu menu, String menuKey){
        DatabaseReference mDatabase, table_user;
        mDatabase = FirebaseDatabase.getInstance().getReference();
        table_user = mDatabase.child("Menus");
        // Keys are the field names, such as "sections". Values are the lists themselves, which the
        // database client serializes.
        Map data = Menu.menuModelToDataBase(menu);
        // updateChildren replaces only the children named in the map, so other children under this
        // menu key stay as they are.
        table_user.child(menuKey).updateChildren(data).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                System.out.println("storeDetailsModelToDataBase Data saved successfully.");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                System.out.println("storeDetailsModelToDataBase not be saved: >>> "+e);
                // The message is JSON-encoded with Gson, so the "error" extra holds it wrapped in
                // double quotes. Success sends no broadcast at all.
                Intent intent = new Intent("saveDBStore");
                intent.putExtra("error", new Gson().toJson(e.getMessage()));
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            }
        });
    }

    public static Map menuModelToDataBase(Menu menu){
        // Reflection over this class's own declared fields. They are all public, so get succeeds;
        // a field that still fails is silently left out of the map.
        Field[] f = menu.getClass().getDeclaredFields();
        Map menuMap = new HashMap<>();
        for (Field field : f) {
            try {
                // Null fields are omitted, so the merge in saveDBMenu leaves those stored children
                // untouched.
                if (field.get(menu) != null) {
                    menuMap.put(field.getName(), field.get(menu));
                }
            } catch(IllegalArgumentException | IllegalAccessException e) {
            }
        }
        RDLogger.logObject(menuMap);
        return menuMap;
    }

    public static void updateMenuWithSoldOutItems(ArrayList<RDSoldOutItem> soldOutItems, String menuKey, boolean soldOut, Context ctx){
        DatabaseReference mDatabase, dRef;
        mDatabase = FirebaseDatabase.getInstance().getReference();
        dRef = mDatabase.child("Menus/"+ menuKey);
        // A single read, so the save that follows does not fire this callback again.
        dRef.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot1) {
                Menu menu;
                ArrayList<RDSuperSection>superSections = new ArrayList<>();
                ArrayList<Section>sections = new ArrayList<>();
                menu = new Menu();
                // Nulling banners keeps the stored banners. menuModelToDataBase skips null fields,
                // and updateChildren leaves absent children alone.
                menu.banners = null;
                for (DataSnapshot postSnapshot: snapshot1.child("superSections").getChildren()) {
                    // Super sections go through superSectionToModel, while the sections below use
                    // the client's bean mapping with Section.class.
                    RDSuperSection sect = RDSuperSection.superSectionToModel(postSnapshot);
                    superSections.add(sect);
                    System.out.println("  " + sect.superSectionName+"sections: "+ sections);
                }

                menu.superSections = superSections;
                for (DataSnapshot postSnapshot: snapshot1.child("sections").getChildren()) {
                    System.out.println("Menu " + postSnapshot.getValue(Section.class));
                    Section sect = postSnapshot.getValue(Section.class);
                    sections.add(sect);
                    System.out.println("sectionName  " + sect.sectionName+"items: "+ sect.items);
                }

                menu.sections = sections;

                Menu.updateDBMenuWithSoldOutItems(menu, soldOutItems, menuKey, soldOut, ctx);
            }

            // A cancelled read is ignored: no update runs and nothing is broadcast.
            @Override
            public void onCancelled(DatabaseError error) { }
        });
    }

    /**
     * An entry with a non-empty superSectionId is looked up in menu.superSections; any other entry
     * is looked up in menu.sections. Each entry then changes at most one target: a section add-on,
     * a variant add-on, an item add-on or the item itself.
     */
    public static void updateDBMenuWithSoldOutItems(Menu menu, ArrayList<RDSoldOutItem> soldOutItems, String menuKey, boolean soldOut, Context ctx){
        boolean menuUpdate = false;
        // Maps item key to item; a later entry for the same key overwrites the earlier one.
        Map itemsToUpdate = new HashMap();
        // Maps item key to super section id. Only the grouped path fills it, so flat-path items
        // get null from it below.
        Map superSections = new HashMap();
        // The stored user's storeKey is what the shared-mode soldOuts lists record.
        RDUser user = RDFileManager.getInstance().readUser(ctx);
        // A non-empty singleMenuKey resource means one menu serves many stores, so sold-out state
        // is a list of store keys. An empty one means the boolean soldOut is set instead.
        String singleMenuKey = ctx.getString(R.string.singleMenuKey);

        for (RDSoldOutItem soldOutItem: soldOutItems) {
            if(soldOutItem.superSectionId != null && soldOutItem.superSectionId.length()>0){
                RDSuperSection superSection = RDSuperSection.superSectionAtId(soldOutItem.superSectionId, menu.superSections);
                Section section = null;
                // superSection is read without a null check, so superSectionId must match one of
                // menu.superSections.
                section = Section.sectionAtId(soldOutItem.sectionId, superSection.sections);
                if(soldOutItem.sectionAddOnId != null && soldOutItem.sectionAddOnId.length()>0){
                    // A section id that matches nothing leaves sectionAddOn null, and the entry
                    // changes nothing here.
                    AddOn sectionAddOn = section != null ? Section.sectionAddOnAtId(soldOutItem.sectionAddOnId, section) : null;
                    if(sectionAddOn != null){
                        if(singleMenuKey != null && singleMenuKey.length()>0){
                            // The section add-on takes the soldOut argument, as in the flat path
                            // further down; the item branches below take each entry's own item.
                            if(soldOut){
                                // Adds the store key at most once. soldOuts [s1] with storeKey s2
                                // becomes [s1, s2], and a repeat call leaves it unchanged.
                                if(sectionAddOn.soldOuts == null){
                                    sectionAddOn.soldOuts = new ArrayList<>();
                                    sectionAddOn.soldOuts.add(user.storeKey);
                                }else{
                                    if(!sectionAddOn.soldOuts.contains(user.storeKey)){
                                        sectionAddOn.soldOuts.add(user.storeKey);
                                    }
                                }
                            }else{
                                if(sectionAddOn.soldOuts != null && sectionAddOn.soldOuts.contains(user.storeKey)){
                                    sectionAddOn.soldOuts.remove(user.storeKey);
                                }
                            }
                        }else {
                            sectionAddOn.soldOut = soldOut;
                        }
                    }
                }

                // An entry for a section add-on leaves its item as it is.
                Item modelItem = section != null && (soldOutItem.sectionAddOnId == null || soldOutItem.sectionAddOnId.length() == 0) ? Item.itemAtId(soldOutItem.itemId, section.items) : null;

                // Branch order decides the target. With variantId v1, an empty variantAddOnId and
                // itemAddOnId a1, both variant tests fail and the item add-on branch runs.
                if(modelItem != null && soldOutItem.variantId != null && soldOutItem.variantId.length()>0 && soldOutItem.variantId.equals(soldOutItem.variantAddOnId)){
                    Item.updateSoldOutOnVariantAddOns(modelItem, soldOutItem, ctx);
                }else if(modelItem != null && soldOutItem.variantId != null && soldOutItem.variantId.length() > 0 && soldOutItem.variantAddOnId != null && soldOutItem.variantAddOnId.length()>0){
                    Item.updateSoldOutOnVariantAddOns(modelItem, soldOutItem, ctx);
                }else if(modelItem != null && modelItem.itemAddOns != null && soldOutItem.itemAddOnId != null && soldOutItem.itemAddOnId.length()>0){
                    Item.updateSoldOutOnItemAddOns(modelItem, soldOutItem, ctx);
                }else if(soldOutItem.item != null && modelItem != null){
                    if(singleMenuKey != null && singleMenuKey.length()>0){
                        if(soldOutItem.item.soldOut){
                            if(modelItem.soldOuts == null){
                                modelItem.soldOuts = new ArrayList<>();
                                modelItem.soldOuts.add(user.storeKey);
                            }else{
                                if(!modelItem.soldOuts.contains(user.storeKey)){
                                    modelItem.soldOuts.add(user.storeKey);
                                }
                            }
                        }else{
                            if(modelItem.soldOuts != null && modelItem.soldOuts.contains(user.storeKey)){
                                modelItem.soldOuts.remove(user.storeKey);
                            }
                        }
                    }else {
                        modelItem.soldOut = soldOutItem.item.soldOut;
                    }
                }else if(modelItem != null){

                    if(singleMenuKey != null && singleMenuKey.length()>0){
                        if(modelItem.soldOuts == null){
                            modelItem.soldOuts = new ArrayList<>();
                            modelItem.soldOuts.add(user.storeKey);
                        }else{
                            if(!modelItem.soldOuts.contains(user.storeKey)){
                                modelItem.soldOuts.add(user.storeKey);
                            }
                        }
                    }else {
                        modelItem.soldOut = true;
                    }
                    itemsToUpdate.put(modelItem.key, modelItem);
                    // The super section id is kept beside the item so it can be passed to
                    // updateClones later.
                    superSections.put(modelItem.key, superSection.superSectionId);
                }
            }else {
                // section.items is read below without a null check, so for item entries sectionId
                // must match one of menu.sections.
                Section section = Section.sectionAtId(soldOutItem.sectionId, menu.sections);
                if(soldOutItem.sectionAddOnId != null && soldOutItem.sectionAddOnId.length()>0){
                    AddOn sectionAddOn = Section.sectionAddOnAtId(soldOutItem.sectionAddOnId, section);
                    if(sectionAddOn != null){
                    if(singleMenuKey != null && singleMenuKey.length()>0){

                            if(soldOut){
                            if(sectionAddOn.soldOuts == null){
                                sectionAddOn.soldOuts = new ArrayList<>();
                                sectionAddOn.soldOuts.add(user.storeKey);
                            }else{
                                if(!sectionAddOn.soldOuts.contains(user.storeKey)){
                                    sectionAddOn.soldOuts.add(user.storeKey);
                                }
                            }
                        }else{
                            if(sectionAddOn.soldOuts != null && sectionAddOn.soldOuts.contains(user.storeKey)){
                                sectionAddOn.soldOuts.remove(user.storeKey);
                            }
                        }
                    }else {
                        sectionAddOn.soldOut = soldOut;
                    }
                    }
                }

                Item modelItem = soldOutItem.sectionAddOnId == null || soldOutItem.sectionAddOnId.length() == 0 ? Item.itemAtId(soldOutItem.itemId, section.items) : null;
                // Same branch order as the grouped path, but here the item itself takes the
                // soldOut argument rather than the entry's own item.
                if(modelItem != null && soldOutItem.variantId != null && soldOutItem.variantId.length()>0 && soldOutItem.variantAddOnId != null && soldOutItem.variantId.equals(soldOutItem.variantAddOnId)){
                    Item.updateSoldOutOnVariantAddOns(modelItem, soldOutItem, ctx);
                } else if(modelItem != null && soldOutItem.variantId != null && soldOutItem.variantId.length()>0 && soldOutItem.variantAddOnId != null && soldOutItem.variantAddOnId.length() > 0){
                    Item.updateSoldOutOnVariantAddOns(modelItem, soldOutItem, ctx);
                }else if(modelItem != null && modelItem.itemAddOns != null && soldOutItem != null && soldOutItem.itemAddOnId != null && soldOutItem.itemAddOnId.length() > 0){
                    Item.updateSoldOutOnItemAddOns(modelItem, soldOutItem, ctx);
                }else if(modelItem != null && singleMenuKey != null && singleMenuKey.length()>0){
                    if(soldOut){
                        if(modelItem.soldOuts == null){
                            modelItem.soldOuts = new ArrayList<>();
                            modelItem.soldOuts.add(user.storeKey);
                        }else{
                            if(!modelItem.soldOuts.contains(user.storeKey)){
                                modelItem.soldOuts.add(user.storeKey);
                            }
                        }
                    }else{
                        if(modelItem.soldOuts != null && modelItem.soldOuts.contains(user.storeKey)){
                            modelItem.soldOuts.remove(user.storeKey);
                        }
                    }
                }else if(modelItem != null){
                    modelItem.soldOut = soldOut;
                }

                // Unlike the grouped path, every item found here is recorded, whichever branch
                // changed it.
                if(modelItem != null){
                    itemsToUpdate.put(modelItem.key, modelItem);
                }
            }
            // Set for every entry, so only an empty list skips the block below.
            menuUpdate = true;
        }

        if(menuUpdate == true){
            // Clone updates and the save run only in shared-menu mode. In per-store mode the edits
            // stay in the menu object passed in.
            if(singleMenuKey != null && singleMenuKey.length()>0){
                Iterator it = itemsToUpdate.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    System.out.println("key: "+pair.getKey()+" value: "+pair.getValue());
                    // Flat-path items have no entry in superSections, so updateClones receives
                    // null for them.
                    RDSoldOutItem.updateClones((Item) pair.getValue(), menu, menuKey, (String) superSections.get((String) pair.getKey()), ctx);
                }
                // Coming from updateMenuWithSoldOutItems, banners is null and so is not written.
                Menu.saveDBMenu(ctx, menu, menuKey);
            }
        }
    }

    //queries
    /**
     * This method will search the ref for the wanted data.
     *
     */
    public static void fetchSectionUserMenuWithKey(String menuKey, Context ctx, boolean sendToStoreMenu){

        DatabaseReference mDatabase, dRef;


        mDatabase = FirebaseDatabase.getInstance().getReference();
        System.out.println("Menus/  " + menuKey);
        dRef = mDatabase.child("Menus/"+ menuKey);

        // addValueEventListener stays attached. The callback runs for the current data and again
        // after every change under this menu, each time rewriting the local file and broadcasting.
        // This method never removes it, so each call adds another listener.
        dRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                ArrayList<Section>sections = new ArrayList<>();
                ArrayList<RDBanner>banners = new ArrayList<>();

                for (DataSnapshot postSnapshot: snapshot.child("sections").getChildren()) {
                    System.out.println("postSnapshot:  "+postSnapshot);
                    System.out.println("Menu " + postSnapshot.getValue(Section.class));
                    // The getValue result above is only printed; the model comes from
                    // sectionToModel.
                    Section sect = Section.sectionToModel(postSnapshot);
                    sections.add(sect);
                    System.out.println("sectionName  " + sect.sectionName+" items: "+ sect.items);
                }

                for (DataSnapshot postSnapshot: snapshot.child("banners").getChildren()) {
                    System.out.println("postSnapshot:  "+postSnapshot);
                    System.out.println("Menu " + postSnapshot.getValue(RDBanner.class));
                    RDBanner banner = RDBanner.bannerToModel(postSnapshot);
                    banners.add(banner);
                    System.out.println("banner  " + banner.bannerImageUrl+" isVissibleOnlyOnOffer: "+ banner.isVissibleOnlyOnOffer);
                }

                // The intent carries no extras; receivers read the menu from the file written just
                // before.
                Intent intent = new Intent("fetchSectionUserMenuWithKey");
                Gson gson = new Gson();
                Menu menuModel = new Menu();
                menuModel.sections = sections;
                menuModel.banners = banners;

                if(sendToStoreMenu){
                    intent = new Intent("fetchSectionStoreMenuWithKey");
                    RDFileManager.getInstance().writeStoreMenu(menuModel, ctx);
                }else{
                    RDFileManager.getInstance().writeUserMenu(menuModel, ctx);
                }
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On cancel the same action is sent without a file write, so receivers find
                // whatever the file held before.
                Intent intentU = new Intent("fetchSectionUserMenuWithKey");
                if(sendToStoreMenu){
                    intentU = new Intent("fetchSectionStoreMenuWithKey");
                }
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intentU);
            }

        });

    }

    public static void fetchSuperSectionUserMenuWithKey(RDStore store, Context ctx, boolean sendToStoreMenu){

        DatabaseReference mDatabase, dRef;
        mDatabase = FirebaseDatabase.getInstance().getReference();
        String menuKey;
        // A non-empty singleMenuKey resource points every store at the shared menu node; otherwise
        // store.key is used. For example, an empty resource with store.key abc reads Menus/abc.
        String singleKey = ctx.getString(R.string.singleMenuKey);
        if(singleKey == null || singleKey.length() <= 0){
            menuKey = store.key;
        }else{
            menuKey = singleKey;
        }
        dRef = mDatabase.child("Menus/"+ menuKey);

        dRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                ArrayList<RDSuperSection>superSections = new ArrayList<>();
                ArrayList<RDBanner>banners = new ArrayList<>();

                for (DataSnapshot postSnapshot: snapshot.child("superSections").getChildren()) {
                    System.out.println("Menu " + postSnapshot.getValue(Section.class));
                    RDSuperSection superSection = RDSuperSection.superSectionToModel( postSnapshot);
                    // No trading hours, deactivated hours or missing Monday hours all count as
                    // open. Otherwise TradingHours.checkIfOpen decides for the current time.
                    if (superSection.tradingHours != null) {

                        if((superSection.tradingHours.tradingHoursDeActive) || (superSection.tradingHours.mondayHours == null)){
                            superSection.isOpen = true;
                        }else{
                            long now = System.currentTimeMillis();
                            Date currentTime = new Date(now);
                            if(superSection.tradingHours != null){
                                superSection.isOpen = TradingHours.checkIfOpen(superSection.tradingHours, currentTime);
                            }
                        }
                        // When both the super section and the store are open, whenOpen keeps its
                        // parsed value.
                        if(superSection.isOpen && store.isOpen){

                        }else{
                            // The next opening is computed only when both have Sunday hours.
                            // Reaching this line needs store.tradingHours to be non-null.
                            if(superSection != null && superSection.tradingHours.sundayHours != null && store.tradingHours.sundayHours != null){
                                superSection.whenOpen = TradingHours.whenStoreSuperSectionOpen(store.tradingHours, superSection.tradingHours);
                            }
                            if(superSection.whenOpen == null || superSection.whenOpen.equals("")) {
                                superSection.whenOpen = "Offline";
                            }
                        }
                    } else {
                        superSection.isOpen = true;
                    }
                    superSections.add(superSection);
                    System.out.println("sectionName  " + superSection.superSectionName + "items: " + superSection.sections);
                }

                for (DataSnapshot postSnapshot: snapshot.child("banners").getChildren()) {
                    System.out.println("postSnapshot:  "+postSnapshot);
                    System.out.println("Menu " + postSnapshot.getValue(RDBanner.class));
                    // Banners here use the client's bean mapping, not bannerToModel as in the
                    // section fetch.
                    RDBanner banner = postSnapshot.getValue(RDBanner.class);
                    banners.add(banner);
                    System.out.println("banner  " + banner.bannerImageUrl+" isVissibleOnlyOnOffer: "+ banner.isVissibleOnlyOnOffer);
                }

                Intent intent = new Intent("fetchSuperSectionUserMenuWithKey");
                if(sendToStoreMenu){
                    intent = new Intent("fetchSuperSectionStoreMenuWithKey");
                }
                // sections keeps its empty default, so the file holds only the grouped layout and
                // banners.
                Menu menuModel = new Menu();
                menuModel.superSections = superSections;
                menuModel.banners = banners;

                if(sendToStoreMenu){
                    RDFileManager.getInstance().writeStoreMenu(menuModel, ctx);
                }else{
                    RDFileManager.getInstance().writeUserMenu(menuModel, ctx);
                }
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Intent intentU = new Intent("fetchSuperSectionUserMenuWithKey");
                if(sendToStoreMenu){
                    intentU = new Intent("fetchSuperSectionStoreMenuWithKey");
                }
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intentU);
            }

        });

    }
}
