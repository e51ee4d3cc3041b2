/*
 * Builds a two-level navigation drawer from MenuVO parents and their MenuChildVO children on top
 * of ExpandableRecyclerAdapter. getParentViewType and getChildViewType pick an integer type per
 * row, and the create and bind methods switch on that type to choose a layout and fill it.
 * isParentViewType tells the base adapter which integers mean parents. Clicks post
 * MenuRedirectionEvent or CompanyFranchiseSelectionEvent on the default EventBus, or start the
 * profile activity from the header. menuList is the same list handed to the superclass, so type
 * lookups and displayed rows index the same data.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.MenuChildVO;
import com.evlelia.kidskabparent.common.valueobjects.MenuVO;
import com.evlelia.kidskabparent.view.activities.EvleliaParentProfileActivity;
import com.evlelia.kidskabparent.view.events.CompanyFranchiseSelectionEvent;
import com.evlelia.kidskabparent.view.events.MenuRedirectionEvent;
import com.evlelia.kidskabparent.view.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HomeDrawerAdapter extends
        ExpandableRecyclerAdapter<MenuVO, MenuChildVO, MenuParentAdapter, MenuChildAdapter>{


    /**
     * Position compared in getParentViewType; only the parent at index 0 can become the header.
     */
    private static final int PARENT = 0;
    /**
     * Header parent type; it has the same value as PARENT but is compared against view types, not
     * positions.
     */
    private static final int TYPE_HEADER = 0;
    /**
     * Child type for company rows; plain menu children use 4 instead.
     */
    private static final int TYPE_ITEM = 1;
    private ArrayList<MenuVO> menuList = new ArrayList<MenuVO>();
    private DrawerLayout mDrawerLayout;

    /**
     * Used to start the profile activity from the header click, rather than the context of the
     * inflated view.
     */
    private Context context;
    public HomeDrawerAdapter(Context context, ArrayList<MenuVO> menuList,DrawerLayout mDrawerLayout) {
        super(menuList);
        this.context = context;
        this.menuList =  menuList;
        this.mDrawerLayout = mDrawerLayout;
    }

    @Override
    public MenuParentAdapter onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        // Type 0 gets menu_layout; every other parent type, which in practice is 3 from
        // getParentViewType, gets the row layout.
        if (viewType == TYPE_HEADER) {
            View parentView = LayoutInflater.from(parentViewGroup.getContext())
                    .inflate(R.layout.menu_layout, parentViewGroup, false);
            return new MenuParentAdapter(parentView);
        }
        View parentView = LayoutInflater.from(parentViewGroup.getContext())
                .inflate(R.layout.row, parentViewGroup, false);
        return new MenuParentAdapter(parentView);
    }

    @Override
    public MenuChildAdapter onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        // Type 4 comes from getChildViewType for children without a company; all other child types
        // use company_child_layout.
        if(viewType == 4)
        {
            View childView = LayoutInflater.from(childViewGroup.getContext())
                    .inflate(R.layout.menu_child, childViewGroup, false);
            return new MenuChildAdapter(childView);
        }
        View childView = LayoutInflater.from(childViewGroup.getContext())
                .inflate(R.layout.company_child_layout, childViewGroup, false);
        return new MenuChildAdapter(childView);
    }

    @Override
    public void onBindParentViewHolder(MenuParentAdapter parentViewHolder, int parentPosition, final MenuVO parent) {
        if (parentViewHolder.getItemViewType() == TYPE_HEADER) {
            parentViewHolder.parentName.setText(parent.getTitle());

            // Each image request is skipped when its URL is null, so the view keeps its current
            // drawable.
            if(parent.getImageUrl()!=null)
                Picasso.get().load(parent.getImageUrl()).placeholder(R.drawable.progress_animation)
                        .centerInside().fit().into(parentViewHolder.mProfileImage);
            parentViewHolder.companyName.setText(parent.getCompanyName());
            if(parent.getCompanyURL()!=null)
                Picasso.get().load(parent.getCompanyURL())
                        .placeholder(R.drawable.progress_animation)
                        .centerInside().fit()
                        .into(parentViewHolder.companyImage);
            // Tapping the profile area of the header opens EvleliaParentProfileActivity.
            parentViewHolder.mProfileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, EvleliaParentProfileActivity.class);
                    context.startActivity(intent);
                }
            });

        }
        else
        {
            parentViewHolder.textView.setText(parent.getTitle());
            parentViewHolder.imageView.setImageResource(parent.getIcon());
            // A parent with children acts as a group heading: its icon is hidden, its title is
            // bold, and its click listener is cleared.
            if (parent.getChildList().size() > 0) {
                parentViewHolder.imageView.setVisibility(View.GONE);
                parentViewHolder.textView.setTypeface(parentViewHolder.textView
                        .getTypeface(), Typeface.BOLD);
                parentViewHolder.companyRow.setOnClickListener(null);
                parentViewHolder.companyRow.setClickable(false);
            } else {
                // Holders are recycled, so a leaf must undo the heading styling; otherwise a
                // reused heading holder would stay bold, iconless and unclickable.
                parentViewHolder.imageView.setVisibility(View.VISIBLE);
                parentViewHolder.textView.setTypeface(Typeface.create(parentViewHolder.textView
                        .getTypeface(), Typeface.NORMAL));

                // Leaf parents post their title with the drawer layout, so the subscriber receives
                // the drawer along with the chosen entry.
                parentViewHolder.companyRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault()
                                .post(new MenuRedirectionEvent(parent.getTitle(),mDrawerLayout));
                    }
                });
            }
        }
        // The expand arrow depends only on having children, so it also applies to the header row.
        if(parent.getChildList().size()>0)
        {
            parentViewHolder.arrowImage.setVisibility(View.VISIBLE);
        }
        else
        {
            parentViewHolder.arrowImage.setVisibility(View.GONE);
        }

    }
    @Override
    public void onBindChildViewHolder(MenuChildAdapter childViewHolder, int parentPosition,
                                      int childPosition, final MenuChildVO child) {
        if(childViewHolder.getItemViewType() == TYPE_ITEM)
        {
            childViewHolder.companyName.setText(child.getCompanyVO().getCompanyName());
            // The bundled app logo is set first as a fallback. It is then replaced by appUrl if
            // present, else by url. For example, with appUrl null and url set, the url image is
            // shown.
            Picasso.get().load(R.mipmap.app_logo).into(childViewHolder.companyImage);
            if (child.getCompanyVO().getAppUrl() != null) {
                Picasso.get().load(child.getCompanyVO().getAppUrl())
                        .placeholder(R.drawable.progress_animation)
                        .centerInside().fit()
                        .into(childViewHolder.companyImage);
            }else if(child.getCompanyVO().getUrl() != null)
            {
                Picasso.get().load(child.getCompanyVO().getUrl())
                        .placeholder(R.drawable.progress_animation)
                        .centerInside().fit()
                        .into(childViewHolder.companyImage);
            }
            // Selecting a company row posts the child's company value object, not its title.
            childViewHolder.companyRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault()
                            .post(new CompanyFranchiseSelectionEvent(child.getCompanyVO()));
                }
            });
        }
        else {
            // Type 4 rows are plain menu entries showing the child's own title and icon.
            childViewHolder.textView.setText(child.getTitle());
            childViewHolder.imageView.setImageResource(child.getIcon());

            childViewHolder.companyRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault()
                            .post(new MenuRedirectionEvent(child.getTitle(),mDrawerLayout));
                }
            });
        }

    }
    @Override
    public boolean isParentViewType(int viewType) {
        // Types 0, 2 and 3 are parents, so the child types 1 and 4 must stay outside this set.
        return viewType == TYPE_HEADER | viewType == 2 | viewType == 3 ;
    }

    @Override
    public int getParentViewType(int parentPosition) {
        // For example, a titled first parent returns 0, a first parent with a null title returns
        // 3, and every later parent returns 3.
        if(parentPosition == PARENT && menuList.get(parentPosition).getTitle()!=null)
        {
            return TYPE_HEADER;
        }else {
            return 3;
        }
    }
    @Override
    public int getChildViewType(int parentPosition, int childPosition) {
        // Children without a company are plain menu entries (type 4); others are company rows
        if(parentPosition == PARENT
                && menuList.get(parentPosition).getChildList().get(childPosition).getCompanyVO()!=null)
        {
            // Children of the first parent that have a company set are company rows.
            return TYPE_ITEM;
        }
        else if (menuList.get(parentPosition).getChildList().size() > 0
                && menuList.get(parentPosition).getChildList().get(childPosition).getCompanyVO()==null )
        {
            return 4;
        }else {
            // Reached for children that have a company under parents after index 0, so company
            // rows are not limited to the first parent.
            return TYPE_ITEM;
        }


    }

}
