// Stand-in for the Branch deep-link SDK's error (io.branch.referral.BranchError).
package io.branch.referral;

public class BranchError {
    private final String mMessage;

    public BranchError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
