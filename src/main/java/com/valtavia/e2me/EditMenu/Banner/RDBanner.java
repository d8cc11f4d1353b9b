/*
 * Holds one banner and converts it to a map for database writes, or builds it from a Firebase
 * snapshot. When building from a snapshot, the attached special offer's visibility is worked out
 * for the current day and time. bannersToDB maps each banner through bannerToDataBase and keeps
 * the list order.
 */
package com.valtavia.e2me.EditMenu.Banner;

import com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer.RDSpecialOffer;
import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.Order.RDLogger;
import com.google.firebase.database.DataSnapshot;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RDBanner implements Serializable {
    public String sectionId;
    public boolean isVissibleOnlyOnOffer;

    public RDSpecialOffer specialOffer;
    public String bannerImageUrl;
    public String superSectionId;

    /**
     * Builds the map by reflection over the fields declared on the runtime class, keyed by field
     * name. Null fields are left out, but the boolean isVissibleOnlyOnOffer is boxed, so it is
     * always present. Fields that cannot be read are skipped silently.
     */
    public static Map bannerToDataBase(RDBanner banner) {
        Class<?> aClass = banner.getClass();
        Field[] declaredFields = aClass.getDeclaredFields();
        Map bannerMap = new HashMap<>();
        for (Field field:declaredFields) {
            try {
                Object value  = field.get(banner);
                if (value != null){
                    bannerMap.put(field.getName(), field.get(banner));
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
            }
        }
        RDLogger.logObject(bannerMap);
        return bannerMap;
    }
    public static ArrayList<Map> bannersToDB(ArrayList<RDBanner> banners) {
        ArrayList<Map> maps = new ArrayList<Map>();

        for (RDBanner b: banners) {
            maps.add(bannerToDataBase(b));
        }
        return maps;
    }

    /**
     * Expects a snapshot that maps to an RDBanner. A banner without a special offer is returned
     * unchanged.
     */
    public static RDBanner bannerToModel(DataSnapshot mDataSnapshot){
        RDBanner rdBanner = mDataSnapshot.getValue(RDBanner.class);

        if(rdBanner.specialOffer == null){
            return rdBanner;
        }

        // Visibility checks run in order: repeat day, then scheduled offer days, then the
        // start-to-end range. The first check that returns true wins.
        rdBanner.specialOffer.isVisible = RDSpecialOffer.isTodayARepeatDay(rdBanner.specialOffer);

        if (rdBanner.specialOffer != null && rdBanner.specialOffer.isVisible == false) {
            rdBanner.specialOffer.isVisible = RDSpecialOffer.checkForSchedualedOfferDays(rdBanner.specialOffer);
        }

        if (rdBanner.specialOffer != null && rdBanner.specialOffer.isVisible == false) {
            rdBanner.specialOffer.isVisible = RDSpecialOffer.isTodayAfterStartDayAndBeforeEndDay(rdBanner.specialOffer);
        }

        // A visible offer that has online hours is then checked against the current time and can
        // be switched off outside those hours.
        if (rdBanner.specialOffer != null  && rdBanner.specialOffer.isVisible == true) {
            if (rdBanner.specialOffer.offerOnlineHours != null) {
                long unixTime = System.currentTimeMillis();
                Date date = new Date(unixTime);
                rdBanner.specialOffer.isVisible = TradingHours.checkIfOpen(rdBanner.specialOffer.offerOnlineHours, date);
            }
        }
        return rdBanner;

    }
}
