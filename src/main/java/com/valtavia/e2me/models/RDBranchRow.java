/*
 * Groups expandable sections under one branch name; both fields start null.
 */
package com.valtavia.e2me.models;

import java.util.ArrayList;

public class RDBranchRow {
    public String branchName;
    public ArrayList<RDExpandingSection> expandingSections;
}
