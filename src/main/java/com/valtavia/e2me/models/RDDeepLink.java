/*
 * Turns a deep link, given either as a Uri or as a list of strings, into an RDDeepLink by
 * position, leaving fields null when the input is too short. Both factory methods then run the
 * same reporting tail. It logs a Firebase Analytics event named after the campaign, with storeKey,
 * campaign and storeName as parameters. It calls RDSlackManager.logErrorToSlackWithTitle when both
 * store name and campaign are set, and then passes the finished model to
 * RDUser.setAttrbutionOnUser. Building a model therefore always has side effects beyond creating
 * the object.
 */
package com.valtavia.e2me.models;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.valtavia.e2me.RDSlackManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

/**
 * Plain holder whose public fields stay null unless the matching position was present in the
 * input; nothing here checks their content.
 */
public class RDDeepLink {
    public String host;
    public String storeKey;
    public String superSectionId;
    public String sectionId;
    public String itemId;
    public String storeName;
    public String campaign;



    /**
     * Maps the URI path segments by position; the host comes from the URI itself, not from the
     * path. The segment count chooses the layout. Six or more segments include a super-section at
     * index 1. Exactly five skip it, so section, item, store name and campaign move down one
     * place. One to four segments set only storeKey.
     */
    public  static RDDeepLink deepLinkToModel(Uri uri , Context context){
        RDDeepLink deepLink = new RDDeepLink();
        List<String> components = uri.getPathSegments();


        deepLink.host = uri.getHost();

        // The first segment becomes the store key whenever any segment exists, e.g. path /s1/sec
        // gives storeKey "s1" and leaves every other path field null because there are only two
        // segments.
        if (components.size() > 0 ){
            deepLink.storeKey = components.get(0).toString();
            System.out.println("RDDeepLink components " + uri.getPathSegments());

            System.out.println("RDDeepLink host: " + deepLink.host);
            System.out.println("RDDeepLink store: " + deepLink.storeKey);
        }

        // Six or more segments: indices 1 to 5 are super-section, section, item, store name and
        // campaign, and anything past index 5 is ignored. For example, /k/sup/sec/it/Shop/spring
        // gives superSectionId "sup" and campaign "spring".
        if (components.size() > 5){
            if (components.size() > 1 )
            {
                deepLink.superSectionId = components.get(1).toString();
                System.out.println("RDDeepLink superSectionId: " + deepLink.superSectionId);
            }
            if (components.size() > 2)
            {
                deepLink.sectionId = components.get(2).toString();
                System.out.println("RDDeepLink section: " + deepLink.sectionId);
            }

            if (components.size() > 3 )
            {
                deepLink.itemId = components.get(3).toString();
                System.out.println("RDDeepLink item: " + deepLink.itemId);
            }

            if (components.size() > 4 )
            {
                deepLink.storeName = components.get(4).toString();
                System.out.println("RDDeepLink storeName: " + deepLink.storeName);
            }
            if (components.size() > 5 )
            {
                deepLink.campaign = components.get(5).toString();
                System.out.println("RDDeepLink campaign: " + deepLink.campaign);
            }
        }
        else if (components.size() > 4){
            if (components.size() > 1 )
            {
                deepLink.sectionId = components.get(1).toString();
                System.out.println("RDDeepLink section: " + deepLink.sectionId);
            }

            if (components.size() > 2 )
            {
                deepLink.itemId = components.get(2).toString();
                System.out.println("RDDeepLink item: " + deepLink.itemId);
            }
            if (components.size() > 3 )
            {
                deepLink.storeName = components.get(3).toString();
                System.out.println("RDDeepLink storeName: " + deepLink.storeName);
            }


            if (components.size() > 4 )
            {
                deepLink.campaign = components.get(4).toString();
                System.out.println("RDDeepLink campaign: " + deepLink.campaign);
            }
        }


        // The event name is the campaign value, and the bundle carries the three fields, any of
        // which can be null for short paths.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle firstBundle = new Bundle();
        firstBundle.putString("storeKey", deepLink.storeKey);
        firstBundle.putString("campaign", deepLink.campaign);
        firstBundle.putString("storeName", deepLink.storeName);
        mFirebaseAnalytics.logEvent(deepLink.campaign, firstBundle);

        // Both values are set only for paths with at least five segments, so shorter links never
        // reach RDSlackManager.
        if (deepLink.storeName  != null && deepLink.campaign != null) {
            RDSlackManager.logErrorToSlackWithTitle(context, deepLink.storeName, deepLink.campaign);
        }

        // The model is handed over even when most of its fields are null.
        RDUser.setAttrbutionOnUser(deepLink,context);


        return deepLink;
    }



    /**
     * Same idea for an already split list, but with one fixed layout. Index 0 is the host, then
     * store key, super-section, section, item, store name and campaign at indices 1 to 6. There is
     * no five-element variant, so a six-entry list leaves campaign null and its last entry becomes
     * storeName.
     */
    public  static RDDeepLink deepLinkToModelFromArray(List<String> arrayy , Context context){
        RDDeepLink deepLink = new RDDeepLink();

        if (arrayy.size() > 0 ){
            deepLink.host = arrayy.get(0).toString();

            System.out.println("RDDeepLink host: " + deepLink.host);
        }

        if (arrayy.size() > 1 ){
            deepLink.storeKey = arrayy.get(1).toString();

            System.out.println("RDDeepLink store: " + deepLink.storeKey);
        }

        if (arrayy.size() > 2 )
        {
            deepLink.superSectionId = arrayy.get(2).toString();
            System.out.println("RDDeepLink superSectionId: " + deepLink.superSectionId);
        }
        if (arrayy.size() > 3)
        {
            deepLink.sectionId = arrayy.get(3).toString();
            System.out.println("RDDeepLink sectionId: " + deepLink.sectionId);
        }

        if (arrayy.size() > 4 )
        {
            deepLink.itemId = arrayy.get(4).toString();
            System.out.println("RDDeepLink item: " + deepLink.itemId);
        }

        if (arrayy.size() > 5 )
        {
            deepLink.storeName = arrayy.get(5).toString();
            System.out.println("RDDeepLink storeName: " + deepLink.storeName);
        }
        if (arrayy.size() > 6 )
        {
            deepLink.campaign = arrayy.get(6).toString();
            System.out.println("RDDeepLink campaign: " + deepLink.campaign);
        }



        // This reporting tail repeats the one in deepLinkToModel line for line, so any change to
        // the event name or parameters has to be made in both places.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle firstBundle = new Bundle();
        firstBundle.putString("storeKey", deepLink.storeKey);
        firstBundle.putString("campaign", deepLink.campaign);
        firstBundle.putString("storeName", deepLink.storeName);
        mFirebaseAnalytics.logEvent(deepLink.campaign, firstBundle);

        // Here both values are set only when the list has seven or more entries.
        if (deepLink.storeName  != null && deepLink.campaign != null) {
            RDSlackManager.logErrorToSlackWithTitle(context, deepLink.storeName, deepLink.campaign);
        }

        RDUser.setAttrbutionOnUser(deepLink,context);
        return deepLink;
    }


}
