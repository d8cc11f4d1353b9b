// Stand-in for io.branch.sdk.android (BranchError): the session stand-in never fails.
package io.branch.referral;

public class BranchError extends Exception {
}
