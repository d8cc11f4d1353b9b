/*
 * Declares an empty class with no members in the app package.
 */
package com.valtavia.e2me

class SampleOptionsBottomSheet
