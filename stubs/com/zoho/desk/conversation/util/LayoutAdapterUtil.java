// Stand-in for the Zoho Desk chat SDK's LayoutAdapterUtil (not served): picks a message's layouts of one type.
package com.zoho.desk.conversation.util;

import com.zoho.desk.conversation.pojo.ZDLayoutDetail;

import java.util.ArrayList;

public final class LayoutAdapterUtil {

    private LayoutAdapterUtil() {
    }

    /** The layouts of the given type, in their order; a null type keeps them all. */
    public static ArrayList<ZDLayoutDetail> filterByType(ArrayList<ZDLayoutDetail> layouts, String type) {
        if (type == null) {
            return layouts;
        }
        ArrayList<ZDLayoutDetail> filtered = new ArrayList<>();
        for (ZDLayoutDetail layout : layouts) {
            if (type.equals(layout.getType())) {
                filtered.add(layout);
            }
        }
        return filtered;
    }
}
