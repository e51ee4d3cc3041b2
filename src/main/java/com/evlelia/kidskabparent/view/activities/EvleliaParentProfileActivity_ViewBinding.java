/*
 * Binds the parent profile screen's view fields to views in its layout, and clears them again on
 * unbind. The constructor lets the parent binding fill the inherited fields first, then looks up
 * each id under the source view and casts it to the field's declared type. Every lookup here is
 * required, so a missing id or a view of another type makes ButterKnife throw and construction
 * fails. unbind nulls exactly the fields set in the constructor and then hands over to the parent
 * binding, so the two lists must be changed together.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

import de.hdodenhof.circleimageview.CircleImageView;

public class EvleliaParentProfileActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding
{
    /**
     * Kept so unbind can reach the activity; it is set to null on the first unbind, which marks
     * this binding as cleared.
     */
    private EvleliaParentProfileActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the whole activity layout is searched.
     * This only works after setContentView, because before that none of the required ids exist.
     */
    public EvleliaParentProfileActivity_ViewBinding( EvleliaParentProfileActivity target )
    {
        this( target , target.getWindow().getDecorView() );
    }

    public EvleliaParentProfileActivity_ViewBinding( EvleliaParentProfileActivity target ,
            View source )
    {
        // The parent binding runs first, so inherited fields are already bound before the lookups
        // below.
        super( target, source );

        this.target = target;

        // The quoted field name is only used in the error message when the view is missing or has
        // the wrong type.
        target.toolbar =
                Utils.findRequiredViewAsType( source, R.id.app_bar, "field 'toolbar'", Toolbar.class );
        target.mScreenName = Utils
                .findRequiredViewAsType( source, R.id.screen_name, "field 'mScreenName'",
                        CommonTextHeavy.class );
        target.mKidProfileImage = Utils
                .findRequiredViewAsType( source, R.id.profile_image, "field 'mKidProfileImage'",
                        CircleImageView.class );
        // mKidName is filled from the parent_name view, so the field name and the layout id are
        // paired only here.
        target.mKidName =
                Utils.findRequiredViewAsType( source, R.id.parent_name, "field 'mKidName'",
                        CommonTextMedium.class );
        // genderText and mGender are bound to two different views (gender_text and gender).
        // relationshipText and mRelationShip are bound the same way, to relationship_txt and
        // relationship.
        target.genderText =
                Utils.findRequiredViewAsType( source, R.id.gender_text, "field 'genderText'",
                        CommonTextMedium.class );
        target.relationshipText = Utils
                .findRequiredViewAsType( source, R.id.relationship_txt, "field 'relationshipText'",
                        CommonTextMedium.class );
        // The email view is bound as CommonTextLight, unlike the CommonTextMedium views around it,
        // so the layout must declare that type for this id.
        target.mParentEmail =
                Utils.findRequiredViewAsType( source, R.id.parent_email, "field 'mParentEmail'",
                        CommonTextLight.class );
        target.mParentMobilePhone = Utils
                .findRequiredViewAsType( source, R.id.parent_mphone, "field 'mParentMobilePhone'",
                        CommonTextMedium.class );
        target.mParentHomePhone = Utils
                .findRequiredViewAsType( source, R.id.parent_hphone, "field 'mParentHomePhone'",
                        CommonTextMedium.class );
        target.mParentWorkPhone = Utils
                .findRequiredViewAsType( source, R.id.parent_wphone, "field 'mParentWorkPhone'",
                        CommonTextMedium.class );
        target.mParentAddress = Utils
                .findRequiredViewAsType( source, R.id.parent_address, "field 'mParentAddress'",
                        CommonTextMedium.class );
        target.mRelationShip =
                Utils.findRequiredViewAsType( source, R.id.relationship, "field 'mRelationShip'",
                        CommonTextMedium.class );
        target.mGender =
                Utils.findRequiredViewAsType( source, R.id.gender, "field 'mGender'",
                        CommonTextMedium.class );
        target.allowLoginLayout = Utils
                .findRequiredViewAsType( source, R.id.allow_login_layout, "field 'allowLoginLayout'",
                        LinearLayoutCompat.class );
        target.allowLogin =
                Utils.findRequiredViewAsType( source, R.id.allow_login, "field 'allowLogin'",
                        CommonTextMedium.class );
        // Two image views are bound: uploadProfileImage and edit_profile.
        target.uploadProfileImage = Utils
                .findRequiredViewAsType( source, R.id.uploadProfileImage, "field 'uploadProfileImage'",
                        AppCompatImageView.class );
        target.meditProfile =
                Utils.findRequiredViewAsType( source, R.id.edit_profile, "field 'meditProfile'",
                        AppCompatImageView.class );
    }

    /**
     * Clears every field bound in the constructor. After this call, the activity must not touch
     * those views through these fields.
     */
    @Override
    public void unbind()
    {
        EvleliaParentProfileActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if ( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        // The binding's reference is dropped before the fields are cleared, so the activity is no
        // longer held by this binding.
        this.target = null;

        target.toolbar = null;
        target.mScreenName = null;
        target.mKidProfileImage = null;
        target.mKidName = null;
        target.genderText = null;
        target.relationshipText = null;
        target.mParentEmail = null;
        target.mParentMobilePhone = null;
        target.mParentHomePhone = null;
        target.mParentWorkPhone = null;
        target.mParentAddress = null;
        target.mRelationShip = null;
        target.mGender = null;
        target.allowLoginLayout = null;
        target.allowLogin = null;
        target.uploadProfileImage = null;
        target.meditProfile = null;

        // The parent binding is cleared last, after this class's fields.
        super.unbind();
    }
}
