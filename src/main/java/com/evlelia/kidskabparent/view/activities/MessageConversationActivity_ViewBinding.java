/*
 * Connects the fields of MessageConversationActivity to views found by id under a root view, and
 * clears them again in unbind. The base binding is applied first for the base activity's fields.
 * Every lookup is required: a missing id or a view of the wrong type throws an exception whose
 * message quotes the field description.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageConversationActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
  private MessageConversationActivity target;

  public MessageConversationActivity_ViewBinding(MessageConversationActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MessageConversationActivity_ViewBinding(MessageConversationActivity target, View source) {
    // The base class binds its own fields before this class binds its own.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    target.mMessageThreads = Utils.findRequiredViewAsType(source, R.id.msgThreads, "field 'mMessageThreads'", RecyclerView.class);
    target.mAdminToolBarImage = Utils.findRequiredViewAsType(source, R.id.proImg, "field 'mAdminToolBarImage'", CircleImageView.class);
    target.mMessageMaterialEditText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'mMessageMaterialEditText'", MaterialEditText.class);
    target.mSendButton = Utils.findRequiredViewAsType(source, R.id.send_button, "field 'mSendButton'", AppCompatImageView.class);
    target.mEmptyMsg = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyMsg'", CommonTextLight.class);
    target.mSwipeRefreshMsgConversation = Utils.findRequiredViewAsType(source, R.id.swipeRefreshMsgConversation, "field 'mSwipeRefreshMsgConversation'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageConversationActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mScreenName = null;
    target.mMessageThreads = null;
    target.mAdminToolBarImage = null;
    target.mMessageMaterialEditText = null;
    target.mSendButton = null;
    target.mEmptyMsg = null;
    target.mSwipeRefreshMsgConversation = null;

    // The base fields are released last, after this class's fields.
    super.unbind();
  }
}
