/*
 * Drives a drawer's two-level menu from a list of MenuVO groups and their MenuChildVO children.
 * Group 0 is drawn as a profile header, other titled groups as menu rows, and children as company
 * rows or menu/rider rows; getView picks each layout and a fresh holder binds it. Row taps either
 * start an activity directly or post an event on the default EventBus carrying the title, company
 * or drawer, leaving navigation to subscribers.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.valueobjects.MenuChildVO;
import com.evlelia.kidskabparent.common.valueobjects.MenuVO;
import com.evlelia.kidskabparent.view.activities.EvleliaEditKidProfileActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentProfileActivity;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.CompanyFranchiseSelectionEvent;
import com.evlelia.kidskabparent.view.events.HandleMenuEvent;
import com.evlelia.kidskabparent.view.events.MenuRedirectionEvent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows, start the profile and kid edit screens, and resolve the green dot
     * color.
     */
    private Context context;
    /**
     * Sent along in each MenuRedirectionEvent and closed before the kid edit screen opens.
     */
    private DrawerLayout mDrawerLayout;
    /**
     * Kept as passed; group positions index it directly, and each group's child list gives the
     * child positions.
     */
    private ArrayList<MenuVO> menuVOS;
    private LayoutInflater mLayoutInflater;

    public ExpandableMenuAdapter(Context context, ArrayList<MenuVO> menuVOS, DrawerLayout drawerLayout) {
        this.context = context;
        this.menuVOS = menuVOS;
        this.mDrawerLayout = drawerLayout;
        mLayoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return menuVOS.size();
    }

    @Override
    public int getChildrenCount(int position) {
        // Each group's child list must be non-null, as size() is called on it directly.
        return menuVOS.get(position).getChildList().size();
    }

    @Override
    public Object getGroup(int position) {
        return menuVOS.get(position);
    }

    @Override
    public Object getChild(int parentPosition, int childPosition) {
        return menuVOS.get(parentPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int position) {
        return position;
    }

    @Override
    public long getChildId(int parentPosition, int childPosition) {
        // Child ids restart at 0 in every group, so children of different groups share ids;
        // hasStableIds reports false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int position, boolean isExpanded, View convertView, ViewGroup parent) {
        // The incoming convertView is never reused: each branch inflates a new layout with a new
        // holder, so nothing from an earlier row carries over.
        ParentViewHolder holder = null;
        final MenuVO parent_data = (MenuVO) getGroup(position);
        // Position 0 is the profile header; the photo and company logo load through Picasso only
        // when their URL is non-null, with a spinner placeholder shown meanwhile.
        if (position == 0) {
            convertView = this.getView(position);
            holder = new ParentViewHolder(convertView);
            convertView.setTag(holder);

            holder.parentName.setText(parent_data.getTitle());
            if (parent_data.getImageUrl() != null) {
                Picasso.get().load(parent_data.getImageUrl()).placeholder(R.drawable.progress_animation).centerInside().fit().into(holder.mProfileImage);
            }
            holder.companyName.setText(parent_data.getCompanyName());
            if (parent_data.getCompanyURL() != null) {
                Picasso.get().load(parent_data.getCompanyURL()).placeholder(R.drawable.progress_animation).centerInside().fit().into(holder.companyImage);
            }
            holder.mProfileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent profileIntent = new Intent(context, EvleliaParentProfileActivity.class);
                    context.startActivity(profileIntent);
                }
            });

        } else {
            if (parent_data.getTitle() != null) {
                // Any type other than 0, 1 or 2 makes getView return the plain row layout, so -1
                // selects R.layout.row.
                convertView = this.getView(-1);
                holder = new ParentViewHolder(convertView);
                convertView.setTag(holder);

                holder.textView.setText(parent_data.getTitle());
                holder.imageView.setImageResource(parent_data.getIcon());
                // A group with children hides its icon and gets no row listener here; a leaf group
                // shows its icon and, when tapped, posts a MenuRedirectionEvent with its title and
                // the drawer.
                if (parent_data.getChildList().size() > 0) {
                    holder.imageView.setVisibility(View.GONE);
                } else {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.companyRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventBus.getDefault().post(new MenuRedirectionEvent(parent_data.getTitle(), mDrawerLayout));
                        }
                    });
                }

                // Reset to hidden, then shown only when isShowAlertIcon is true.
                holder.mPrefIcon.setVisibility(View.GONE);
                if (parent_data.isShowAlertIcon()) {
                    holder.mPrefIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        // Only groups with children show the arrow. For those past the header, every draw posts a
        // HandleMenuEvent: group 3 drawn expanded posts (3, true). Subscribers therefore hear it
        // on each redraw, not only on a toggle.
        if (parent_data.getChildList().size() > 0) {
            holder.arrowImage.setVisibility(View.VISIBLE);
            if (position > 0) {
                handleMenuEvent(position, isExpanded);
            }
        } else {
            holder.arrowImage.setVisibility(View.GONE);
        }

        if (isExpanded) {
            holder.arrowImage.setImageResource(R.mipmap.ic_uparrow);
        } else {
            holder.arrowImage.setImageResource(R.mipmap.ic_arrow_drop_down);

        }
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child taps are handled by the row listeners set in getChildView, not by list selection.
        return false;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final MenuChildVO child_data = (MenuChildVO) getChild(groupPosition, childPosition);

        // Children holding a company use the company layout (type 1); all others use the menu
        // child layout (type 2).
        if (child_data.getCompanyVO() != null) {
            convertView = this.getView(1);
            ChildViewHolder childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);

            childViewHolder.companyName.setText(child_data.getCompanyVO().getCompanyName());
            // The bundled app logo is the default; an app URL replaces it, else the plain URL.
            // With app URL null and URL set, the URL loads; with neither, the logo stays.
            Picasso.get().load(R.mipmap.app_logo).into(childViewHolder.companyImage);
            if (child_data.getCompanyVO().getAppUrl() != null) {
                Picasso.get().load(child_data.getCompanyVO().getAppUrl()).placeholder(R.drawable.progress_animation).centerInside().fit().into(childViewHolder.companyImage);
            } else if (child_data.getCompanyVO().getUrl() != null) {
                Picasso.get().load(child_data.getCompanyVO().getUrl()).placeholder(R.drawable.progress_animation).centerInside().fit().into(childViewHolder.companyImage);
            }
            // A tap posts a CompanyFranchiseSelectionEvent carrying this company.
            childViewHolder.companyRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new CompanyFranchiseSelectionEvent(child_data.getCompanyVO()));
                }
            });
        } else {
            convertView = this.getView(2);
            ChildViewHolder childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);

            if (child_data.getEvleliaRidersVO() != null) {
                // A rider child shows "first last" as its title, hides the icon and shows the
                // status dot.
                childViewHolder.textView.setText(child_data.getEvleliaRidersVO().getFirstName() + " " + child_data.getEvleliaRidersVO().getLastName());
                childViewHolder.imageView.setVisibility(View.GONE);
                childViewHolder.mDotIcon.setVisibility(View.VISIBLE);
                // Only an active rider's dot is tinted green; others keep the drawable as
                // inflated, and since rows are never recycled no earlier tint lingers. getStatus()
                // must be non-null, as equals is called on it.
                if (child_data.getEvleliaRidersVO().getStatus().equals(EvleliaConstants.STATUS_ACTIVE.getCode())) {
                    childViewHolder.mDotIcon.setColorFilter(ContextCompat.getColor(context, R.color.event_green), PorterDuff.Mode.SRC_IN);
                }
            } else {
                childViewHolder.textView.setText(child_data.getTitle());
                childViewHolder.imageView.setImageResource(child_data.getIcon());
                childViewHolder.mDotIcon.setVisibility(View.GONE);
            }

            // Same reset-then-show pattern as the group rows, driven here by isSrPref.
            childViewHolder.mPrefIcon.setVisibility(View.GONE);
            if (child_data.isSrPref()) {
                childViewHolder.mPrefIcon.setVisibility(View.VISIBLE);
            }

            childViewHolder.companyRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A rider row closes the drawer, then opens the kid edit screen with the rider
                    // id in the "riderId" extra; other rows post a MenuRedirectionEvent with their
                    // title.
                    if (child_data.getEvleliaRidersVO() != null) {
                        Intent editIntent = new Intent(context, EvleliaEditKidProfileActivity.class);
                        editIntent.putExtra("riderId", child_data.getEvleliaRidersVO().getRiderId());
                        mDrawerLayout.closeDrawers();
                        context.startActivity(editIntent);
                    } else {
                        EventBus.getDefault().post(new MenuRedirectionEvent(child_data.getTitle(), mDrawerLayout));
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Maps a row type to a layout: 0 header, 1 company child, 2 menu child, anything else the
     * plain row. With a null parent, the root's XML layout attributes are not applied.
     */
    private View getView(int type) {
        if (type == 0) {
            return mLayoutInflater.inflate(R.layout.menu_layout, null);

        } else if (type == 1) {
            return mLayoutInflater.inflate(R.layout.company_child_layout, null);

        } else if (type == 2) {
            return mLayoutInflater.inflate(R.layout.menu_child, null);

        } else {
            return mLayoutInflater.inflate(R.layout.row, null);
        }
    }

    private void handleMenuEvent(int pos, boolean isExpanded) {
        EventBus.getDefault().post(new HandleMenuEvent(pos, isExpanded));
    }

    /**
     * Covers both group layouts; ButterKnife.bind fills it through the matching ViewBinding, whose
     * optional lookups leave a field null when the layout lacks that id.
     */
    static class ParentViewHolder {
        @BindView(R.id.arrow_image)
        AppCompatImageView arrowImage;
        @BindView(R.id.profile_image)
        CircleImageView mProfileImage;
        @BindView(R.id.parent_name)
        CommonTextMedium parentName;
        @BindView(R.id.profile_layout)
        LinearLayoutCompat mProfileLayout;
        @BindView(R.id.companyName)
        CommonTextMedium companyName;
        @BindView(R.id.companyImage)
        AppCompatImageView companyImage;
        @BindView(R.id.row_title)
        CommonTextMedium textView;
        @BindView(R.id.row_icon)
        AppCompatImageView imageView;
        @BindView(R.id.menuRow)
        LinearLayoutCompat companyRow;
        @BindView(R.id.pref_icon)
        AppCompatImageView mPrefIcon;

        public ParentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by the company and menu child layouts; each branch of getChildView reads only the
     * fields of the layout it inflated.
     */
    static class ChildViewHolder {
        @BindView(R.id.companyName)
        CommonTextMedium companyName;
        @BindView(R.id.companyImage)
        AppCompatImageView companyImage;
        @BindView(R.id.row_title)
        CommonTextMedium textView;
        @BindView(R.id.row_icon)
        AppCompatImageView imageView;
        @BindView(R.id.menuRow)
        LinearLayoutCompat companyRow;
        @BindView(R.id.row_dot_icon)
        AppCompatImageView mDotIcon;
        @BindView(R.id.pref_icon)
        AppCompatImageView mPrefIcon;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
