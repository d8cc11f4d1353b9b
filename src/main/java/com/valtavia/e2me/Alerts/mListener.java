/*
 * Declares a public interface with no methods, so implementing it adds no behaviour.
 */
package com.valtavia.e2me.Alerts;

public interface mListener {
}
