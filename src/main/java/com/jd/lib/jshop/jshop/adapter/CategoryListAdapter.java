/*
 * Feeds an ExpandableListView with shop categories. Each group is a JshopCategory, and its
 * children are the JshopTwoCategory entries in its subCategories list; a child row shows either a
 * left and a right name or a single "look all" entry. Group binding also drives expansion, since
 * every bind expands or collapses the group to match the category's open flag. Child taps go
 * through three listener classes that read the package-private activity and cateParam fields and
 * may call back into openProductList.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.JshopCateParam;
import com.jd.lib.jshopcore.jshop.Entity.JshopCategory;
import com.jd.lib.jshopcore.jshop.Entity.JshopTwoCategory;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * 分类Adapter
 *
 */
public final class CategoryListAdapter extends BaseExpandableListAdapter {
    private static final boolean DEBUG = Log.D;
    /**
     * Package-private so the child click listeners can read its launching intent, set a result and
     * finish it; it is also the context used to inflate rows.
     */
    Activity activity;
    /**
     * 一级分类数据
     */
    private List<JshopCategory> categories;
    /**
     * Read by the child click listeners on every tap; it stays null until setCateParam is called.
     */
    JshopCateParam cateParam;


    /**
     * When cateParam.mode is 0, a child tap opens the product list. Any other mode, or a null
     * cateParam, sends the chosen category back to the calling activity and finishes it.
     */
    public final void setCateParam(JshopCateParam cateParam) {
        this.cateParam = cateParam;
    }

    /**
     * Used by getGroupView to expand or collapse groups while they are bound.
     */
    private ExpandableListView listView;

    public CategoryListAdapter(Activity activity, List<JshopCategory> categorys, ExpandableListView listView) {
        this.activity = activity;
        this.categories = categorys;
        this.listView = listView;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return getChildCategory(groupPosition, childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so they repeat across groups; hasStableIds
        // reports false.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        JshopTwoCategory childCategory = getChildCategory(groupPosition,
                childPosition);
        View child = convertView;
        CategoryViewHolder holder;
        // Only a fresh row is inflated and has its widgets cached in a holder; a recycled row
        // reuses the holder stored in its tag.
        if (child == null) {
            child = LayoutInflater.from(activity).inflate(R.layout.jshop_cate_child_item, null);
            holder = new CategoryViewHolder();
            holder.childNameOne = (TextView) child.findViewById(R.id.jshop_menu_child_name1);
            holder.childNameTwo = (TextView) child.findViewById(R.id.jshop_menu_child_name2);
            holder.allInfoText = (TextView) child.findViewById(R.id.get_all_info);
            holder.childSubItem = child.findViewById(R.id.child_sub_item);
            child.setTag(holder);
        } else {
            holder = (CategoryViewHolder) child.getTag();
        }
        if (childCategory != null) {
        	//判断是否为更多按钮
            if (BasePluginApplication.getInstance().getString(R.string.jshop_look_all).equals(childCategory.leftIcon)) {
            	holder.childSubItem.setVisibility(View.GONE);
            	holder.allInfoText.setVisibility(View.VISIBLE);
            }else{
            	holder.childSubItem.setVisibility(View.VISIBLE);
            	holder.allInfoText.setVisibility(View.GONE);
            	if (!TextUtils.isEmpty(childCategory.leftIcon)) {
                    holder.childNameOne.setText(childCategory.leftIcon);
                    holder.childNameOne.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the cell's space, so the other name stays
                    // in its column.
                    holder.childNameOne.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(childCategory.rightIcon)) {
                    holder.childNameTwo.setText(childCategory.rightIcon);
                    holder.childNameTwo.setVisibility(View.VISIBLE);
                } else {
                    holder.childNameTwo.setVisibility(View.INVISIBLE);
                }
            }
            
            // Listeners are replaced on every bind because a recycled row would otherwise act on
            // the category it showed before.
            holder.childNameOne.setOnClickListener(new ChildNameOneClickListener(this, childCategory));
            holder.childNameTwo.setOnClickListener(new ChildNameTwoClickListener(this, childCategory));
            holder.allInfoText.setOnClickListener(new AllChildClickListener(this, childCategory));
        }
        return child;
    }

    /**
     * 获取二级分类
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    private JshopTwoCategory getChildCategory(int groupPosition,
                                              int childPosition) {
        // Returns null when the list, the group or its subCategories is null, or when
        // childPosition is past the end; groupPosition itself must be a valid index into
        // categories.
        if (this.categories != null) {
            JshopCategory category = (JshopCategory) this.categories
                    .get(groupPosition);
            if ((category != null) && (category.subCategories != null) && (childPosition < category.subCategories.size())) {
                return (JshopTwoCategory) category.subCategories.get(childPosition);


            }
        }
        return null;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        JshopCategory category;
        if (this.categories != null) {
            category = (JshopCategory) this.categories.get(groupPosition);

            // A group whose subCategories is null reports zero children.
            if ((category != null) && (category.subCategories != null)) {
                return category.subCategories.size();
            }
        }

        return 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        if (this.categories != null) {
            return this.categories.get(groupPosition);
        }
        return null;
    }

    @Override
    public final int getGroupCount() {
        if (this.categories != null) {
            return this.categories.size();
        }
        return 0;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Every group has id 0, and hasStableIds reports false.
        return 0;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        JshopCategory category = (JshopCategory) getGroup(groupPosition);
        View v = convertView;
        CategoryViewHolder holder;
        // Group rows cache five widgets in the same holder class that child rows use.
        if (v == null) {
            v = LayoutInflater.from(activity).inflate(R.layout.jshop_cate_group_item, null);
            holder = new CategoryViewHolder();
            holder.groupName = (TextView) v.findViewById(R.id.jshop_menu_group_name);
            holder.arrowIcon = (ImageView) v.findViewById(R.id.jshop_list_arrow_right);
            holder.allProductItem = v.findViewById(R.id.all_product_item);
            holder.normalGroupView = v.findViewById(R.id.normal_gview);
            holder.lastPosLine = v.findViewById(R.id.last_pos_line);
            v.setTag(holder);
        } else {
            holder = (CategoryViewHolder) v.getTag();
        }

        if (category != null) {
            // Each bind sets the list's expansion to match category.open, so a group expanded or
            // collapsed on the list view without updating open is reverted on its next bind.
            if (category.open) {
                listView.expandGroup(groupPosition);

            } else {
                listView.collapseGroup(groupPosition);

            }
            holder.groupName.setText(category.title);
            if (BasePluginApplication.getInstance().getString(R.string.jshop_product_more).equals(category.title)) {
                holder.allProductItem.setVisibility(View.VISIBLE);
                holder.normalGroupView.setVisibility(View.GONE);
            } else {
                holder.normalGroupView.setVisibility(View.VISIBLE);
                holder.allProductItem.setVisibility(View.GONE);
                
                // The arrow points down when the group is open, up when it is closed, and right
                // when the group has no subcategories.
                if (category.subCategories != null && category.subCategories.size() != 0) {
                    if (category.open) {
                        holder.arrowIcon.setImageResource(R.drawable.jshop_list_arrow_down);
                    } else {
                        holder.arrowIcon.setImageResource(R.drawable.jshop_list_arrow_up);
                    }
                } else {
                    holder.arrowIcon.setImageResource(R.drawable.jshop_list_arrow_right);
                }
            }
            
            // The bottom divider shows only on the last group, only while it is collapsed, and
            // only when there is more than one group. For example, with three groups it shows
            // under group 2 while that group is closed and hides once it opens; a lone group never
            // shows it.
            if ((groupPosition == (getGroupCount() - 1)) && !category.open) {
                if (getGroupCount() > 1) {
                    holder.lastPosLine.setVisibility(View.VISIBLE);
                } else {
                    holder.lastPosLine.setVisibility(View.GONE);
                }
            } else {
                holder.lastPosLine.setVisibility(View.GONE);
            }
        }

        return v;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 选中分类 进入商品列表页
     *
     * @param param
     * @param category
     */
    public final void openProductList(JshopCateParam param, final JshopCategory category) {
        if (param == null || category == null) {
            return;
        }

        // The Intent only gathers extras, and its Bundle is handed to the deep-link helper. Shop
        // id, id and title come from the chosen category, while shop name and the category JSON
        // come from the parameter; sort key 0 and type 1 are fixed.
        Intent intent = new Intent();
        intent.putExtra("page_id", "Shop_ProductCategory");
        intent.putExtra("shopId", category.shopId);
        intent.putExtra("id", category.id);
        intent.putExtra("title", category.title);
        intent.putExtra("shopName", param.shopName);
        //排序字段
        intent.putExtra("sortKey", 0);
        intent.putExtra("cateJSON", param.cateJson);
        intent.putExtra("type", 1);
        Bundle bundle = intent.getExtras();
        DeepLinkJShopHomeHelper.gotoJShopProductList(activity, bundle);
    }

    /**
     * Shared by group and child rows; each kind fills only its own fields, so the others stay
     * null.
     */
    static final class CategoryViewHolder {
        TextView groupName;
        TextView childNameOne;
        TextView childNameTwo;
        TextView allInfoText;
        ImageView arrowIcon;
        View allProductItem;
        View childSubItem;
        View normalGroupView;
        View lastPosLine;
    }

}
