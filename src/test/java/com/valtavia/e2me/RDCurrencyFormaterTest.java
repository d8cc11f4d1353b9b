package com.valtavia.e2me;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RDCurrencyFormaterTest {

    @Test
    public void centsBecomeRandsWithADotInAnyLocale() {
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            assertEquals("R19.99", RDCurrencyFormater.doubleToPrice(1999));
            assertEquals("0.05", RDCurrencyFormater.amountToPeachPayments(5));
        } finally {
            Locale.setDefault(before);
        }
    }
}
