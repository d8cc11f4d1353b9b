/*
 * Pairs a branch's display name with its key, as public fields with a no-argument constructor.
 */
package com.valtavia.e2me.models;

import java.io.Serializable;

public class RDBranchKey implements Serializable {

    public String branchName;
    public String branchKey;

    public RDBranchKey() {
    }

    public RDBranchKey(String branchName, String branchKey) {
        this.branchName = branchName;
        this.branchKey = branchKey;
    }
}
