// Stand-in for NetEase's UIKit (see README).
package com.netease.nim.uikit.business.team.helper;

public class TeamHelper {
    /** Team names live on NetEase's server, which is not here: the id stands for the name. */
    public static String getTeamName(String teamId) {
        return teamId;
    }
}
