/*
 * Models a super section, a group of sections with trading hours, an optional special offer,
 * images and visibility flags, as read from Firebase. superSectionToModel builds one from a
 * snapshot and decides whether its special offer shows today. The repeat-day check runs first, and
 * the scheduled-days and start-to-end-date checks run only while the offer is still invisible. A
 * visible offer with online hours is then shown only inside those hours. The other static helpers
 * build a short label from the first section names and find a super section by id in a list, as
 * the object or as its index.
 */
package com.valtavia.e2me.SuperSection;

import com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer.RDSpecialOffer;
import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.Section.Section;
import com.google.firebase.database.DataSnapshot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class RDSuperSection implements Serializable {

    public TradingHours tradingHours;
    public String superSectionName;
    public String superSectionDescription;
    public String superSectionId;
    public String main_image;
    public ArrayList<Section> sections = new ArrayList<>();
    public String sectionsLabel;
    public RDSpecialOffer specialOffer;
    public boolean isOpen;
    /**
     * When true, the row adapter labels the tile "Not Visible" in the compact layout.
     */
    public boolean notVissible;
    public boolean hideImage;
    public long imagetime;
    /**
     * Text the row adapter shows on the offline label while the super section is closed.
     */
    public String whenOpen;
    public boolean isVissibleOnlyOnOffer;
    /**
     * Exempts this super section from the store's load-shedding text in the row adapter.
     */
    public boolean isLoadSheddingExc;

    /**
     * Firebase's getValue(Class) needs this no-argument constructor to build the object before
     * filling its public fields.
     */
    public RDSuperSection() {}

    /**
     * isOpen, notVisible and hideImage are unboxed into primitive fields, so passing null for any
     * of them throws NullPointerException; specialOffer and isVissibleOnlyOnOffer keep their
     * defaults.
     */
    public RDSuperSection(TradingHours tradingHours, String superSectionName, String superSectionDescription, String superSectionId, ArrayList<Section> sections, String main_image, String sectionsLabel, Boolean isOpen, Boolean notVisible, Boolean hideImage, long imagetime, String whenOpen, boolean isLoadSheddingExc) {
        this.tradingHours = tradingHours;
        this.superSectionName = superSectionName;
        this.superSectionDescription = superSectionDescription;
        this.superSectionId = superSectionId;
        this.sections = sections;
        this.main_image = main_image;
        this.sectionsLabel = sectionsLabel;
        this.isOpen = isOpen;
        this.notVissible = notVisible;
        this.hideImage = hideImage;
        this.imagetime = imagetime;
        this.whenOpen = whenOpen;
        this.isLoadSheddingExc = isLoadSheddingExc;
    }

    // FIREBASE METHODS

    public static RDSuperSection superSectionToModel(DataSnapshot databaseItem) {
        // Maps the snapshot's children onto the public fields by name; without a special offer
        // nothing else is computed.
        RDSuperSection superSection = databaseItem.getValue(RDSuperSection.class);
        if (superSection.specialOffer == null){
            return superSection;
        }
        // Each check can only turn visibility on. For example, an offer that does not repeat today
        // but falls between its start and end dates ends up visible after the third check.
        superSection.specialOffer.isVisible = RDSpecialOffer.isTodayARepeatDay(superSection.specialOffer);
        if(superSection.specialOffer != null){
            if(!superSection.specialOffer.isVisible) {
                superSection.specialOffer.isVisible = RDSpecialOffer.checkForSchedualedOfferDays(superSection.specialOffer);
            }
        }
        if(superSection.specialOffer != null){
            if(!superSection.specialOffer.isVisible) {
                superSection.specialOffer.isVisible = RDSpecialOffer.isTodayAfterStartDayAndBeforeEndDay(superSection.specialOffer);
            }
        }

        // A visible offer is further limited by its online hours
        if(superSection.specialOffer != null && superSection.specialOffer.isVisible) {
            if (superSection.specialOffer.offerOnlineHours != null) {
                long time = System.currentTimeMillis();
                Date currentTime = new Date(time);
                superSection.specialOffer.isVisible = TradingHours.checkIfOpen(superSection.specialOffer.offerOnlineHours, currentTime);
            }
        }
        return superSection;
    }

    public static String addSectionsLabel(RDSuperSection superSection) {
        // Joins the names of at most the first three sections with ", ". Sections A, B, C, D give
        // "A, B, C", and an empty list gives "".
        String label = "";

        if (superSection.sections.size() == 2) {
            Section section1 = superSection.sections.get(0);
            Section section2= superSection.sections.get(1);

            label = section1.sectionName + ", " + section2.sectionName;
        } else if (superSection.sections.size() == 1) {
            Section section1 = superSection.sections.get(0);
            label = section1.sectionName;
        } else if (superSection.sections.size() >= 3) {
            Section section1 = superSection.sections.get(0);
            Section section2 = superSection.sections.get(1);
            Section section3 = superSection.sections.get(2);

            label = section1.sectionName + ", " + section2.sectionName + ", " + section3.sectionName;
        }
        // The label is stored on the object as well as returned, so callers can use either.
        superSection.sectionsLabel = label;
        return label;
    }

    public static RDSuperSection superSectionAtId(String supersectionId, ArrayList<RDSuperSection> sectionsArray) {
        // Returns the first super section whose id matches, so with duplicate ids the earlier one
        // wins; returns null when none match.
        RDSuperSection superSection = null;
        for (RDSuperSection supersectionInArray : sectionsArray) {
            if (supersectionInArray.superSectionId.equals(supersectionId)) {
                superSection = supersectionInArray;
                break;
            }
        }
        return superSection;
    }

    public static int superSectionAtIndex(String supersectionId, ArrayList<RDSuperSection> sectionsArray) {
        // Counts the entries passed before the match. When no id matches it returns
        // sectionsArray.size(), for example 3 for a three-item list, so callers must check it
        // before using it as an index.
        int index = 0;
        for (RDSuperSection supersectionInArray : sectionsArray) {
            if (supersectionInArray.superSectionId.equals(supersectionId)) {
                break;
            }
            index += 1;
        }
        return index;
    }

}
