/*
 * Collects the distinct template ids of template floor items once, at construction, and maps an id
 * to its position. Two instances are equal when they hold the same ids in the same order, so the
 * template makeup of two floor lists can be compared.
 */
package com.jd.lib.jshop.template.floor;

import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopTemplateFloorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板楼层ID列表
 */
public final class  TemplateFloorIdList {
    /**
     * Template ids in first-seen order. A repeated templateId keeps only its first position, so
     * each index is stable.
     */
    private ArrayList<Long> ids = new ArrayList<>();

    public TemplateFloorIdList(List<JshopFloorItem> floorItems) {
        collectIds(floorItems);
    }

    private void collectIds(List<JshopFloorItem> floorItems) {
        if (floorItems != null) {

            for (JshopFloorItem item : floorItems) {
                if (item != null && item instanceof JshopTemplateFloorItem
                        && !ids.contains((long) item.templateId)) {
                    // The id is widened to long so contains and indexOf match the Long values
                    // stored in the list.
                    ids.add((long) item.templateId);
                }
            }
        }
    }

    public final int count() {
        return ids != null && ids.size() > 0 ? ids.size() : 0;
    }

    public final int indexOfId(long floorId) {
        int index = 0;
        if (ids != null && ids.size() > 0) {
            // An unknown id maps to one slot past the end: with ids 11 and 42, id 42 gives 1 and
            // id 7 gives 2. An empty list gives 0 for any id.
            index = ids.indexOf(floorId);
            if (index < 0) {
                index = ids.size();
            }
        }
        return index;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TemplateFloorIdList that = (TemplateFloorIdList) o;

        return ids.equals(that.ids);
    }

    @Override
    public final int hashCode() {
        return ids.hashCode();
    }
}
