/*
 * Declares an empty final class with no properties, methods or declared supertype.
 */
package com.valtavia.e2me.Stripe

class CardBrandView
