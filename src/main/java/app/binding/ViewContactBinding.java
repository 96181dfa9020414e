/*
 * Exposes the view_contact layout through final fields for its LinearLayout root and fourteen
 * other views, one of which is the root itself under a second name. The inflate methods create the
 * layout and call bind, while bind alone suits a root inflated elsewhere. bind checks thirteen
 * children in a fixed order and takes contactViewRoot from the root by cast. It throws a
 * NullPointerException naming the first missing child's ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ViewContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by lookup below the root rather than by cast, so it is a separate view from
   * contactViewRoot.
   */
  @NonNull
  public final LinearLayout brandContactRoot;

  @NonNull
  public final LinearLayout contactViewBrandCallBrandBtn;

  @NonNull
  public final TextView contactViewBrandCallBrandBtnText;

  @NonNull
  public final LinearLayout contactViewBrandChatBtn;

  @NonNull
  public final TextView contactViewBrandChatBtnText;

  @NonNull
  public final TextView contactViewBrandSubTitle;

  @NonNull
  public final TextView contactViewBrandTitle;

  /**
   * Same object as rootView, so this field and getRoot return identical references.
   */
  @NonNull
  public final LinearLayout contactViewRoot;

  /**
   * A Space is still a View under an ID, so it must exist like the other children or bind fails.
   */
  @NonNull
  public final Space contactViewSpaceBetweenButtons;

  @NonNull
  public final LinearLayout contactViewStoreCallBtn;

  @NonNull
  public final LinearLayout contactViewStoreContainer;

  @NonNull
  public final TextView contactViewStoreSubTitle;

  @NonNull
  public final TextView contactViewStoreTitle;

  @NonNull
  public final TextView contactViewStoredCallBtnText;

  /**
   * Private so instances come only from bind; contactViewRoot arrives as its own argument even
   * though bind passes the root for it.
   */
  private ViewContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout brandContactRoot,
      @NonNull LinearLayout contactViewBrandCallBrandBtn,
      @NonNull TextView contactViewBrandCallBrandBtnText,
      @NonNull LinearLayout contactViewBrandChatBtn,
      @NonNull TextView contactViewBrandChatBtnText,
      @NonNull TextView contactViewBrandSubTitle, @NonNull TextView contactViewBrandTitle,
      @NonNull LinearLayout contactViewRoot, @NonNull Space contactViewSpaceBetweenButtons,
      @NonNull LinearLayout contactViewStoreCallBtn,
      @NonNull LinearLayout contactViewStoreContainer,
      @NonNull TextView contactViewStoreSubTitle, @NonNull TextView contactViewStoreTitle,
      @NonNull TextView contactViewStoredCallBtnText) {
    this.rootView = rootView;
    this.brandContactRoot = brandContactRoot;
    this.contactViewBrandCallBrandBtn = contactViewBrandCallBrandBtn;
    this.contactViewBrandCallBrandBtnText = contactViewBrandCallBrandBtnText;
    this.contactViewBrandChatBtn = contactViewBrandChatBtn;
    this.contactViewBrandChatBtnText = contactViewBrandChatBtnText;
    this.contactViewBrandSubTitle = contactViewBrandSubTitle;
    this.contactViewBrandTitle = contactViewBrandTitle;
    this.contactViewRoot = contactViewRoot;
    this.contactViewSpaceBetweenButtons = contactViewSpaceBetweenButtons;
    this.contactViewStoreCallBtn = contactViewStoreCallBtn;
    this.contactViewStoreContainer = contactViewStoreContainer;
    this.contactViewStoreSubTitle = contactViewStoreSubTitle;
    this.contactViewStoreTitle = contactViewStoreTitle;
    this.contactViewStoredCallBtnText = contactViewStoredCallBtnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; attaching happens below, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.view_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup sets id before searching, so the error path can always name the view that was
      // not found.
      id = ViewIds.brandContactRoot;
      LinearLayout brandContactRoot = ViewBindings.findChildViewById(rootView, id);
      if (brandContactRoot == null) {
        break missingId;
      }

      id = ViewIds.contactViewBrandCallBrandBtn;
      LinearLayout contactViewBrandCallBrandBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactViewBrandCallBrandBtn == null) {
        break missingId;
      }

      id = ViewIds.contactViewBrandCallBrandBtnText;
      TextView contactViewBrandCallBrandBtnText = ViewBindings.findChildViewById(rootView, id);
      if (contactViewBrandCallBrandBtnText == null) {
        break missingId;
      }

      id = ViewIds.contactViewBrandChatBtn;
      LinearLayout contactViewBrandChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactViewBrandChatBtn == null) {
        break missingId;
      }

      id = ViewIds.contactViewBrandChatBtnText;
      TextView contactViewBrandChatBtnText = ViewBindings.findChildViewById(rootView, id);
      if (contactViewBrandChatBtnText == null) {
        break missingId;
      }

      id = ViewIds.contactViewBrandSubTitle;
      TextView contactViewBrandSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactViewBrandSubTitle == null) {
        break missingId;
      }

      id = ViewIds.contactViewBrandTitle;
      TextView contactViewBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactViewBrandTitle == null) {
        break missingId;
      }

      // No lookup and no id update: the root is reused by cast, and no break can occur before id
      // is next set, so error reporting is unaffected.
      LinearLayout contactViewRoot = (LinearLayout) rootView;

      id = ViewIds.contactViewSpaceBetweenButtons;
      Space contactViewSpaceBetweenButtons = ViewBindings.findChildViewById(rootView, id);
      if (contactViewSpaceBetweenButtons == null) {
        break missingId;
      }

      id = ViewIds.contactViewStoreCallBtn;
      LinearLayout contactViewStoreCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactViewStoreCallBtn == null) {
        break missingId;
      }

      id = ViewIds.contactViewStoreContainer;
      LinearLayout contactViewStoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactViewStoreContainer == null) {
        break missingId;
      }

      id = ViewIds.contactViewStoreSubTitle;
      TextView contactViewStoreSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactViewStoreSubTitle == null) {
        break missingId;
      }

      id = ViewIds.contactViewStoreTitle;
      TextView contactViewStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactViewStoreTitle == null) {
        break missingId;
      }

      id = ViewIds.contactViewStoredCallBtnText;
      TextView contactViewStoredCallBtnText = ViewBindings.findChildViewById(rootView, id);
      if (contactViewStoredCallBtnText == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups pass; the root is cast twice to LinearLayout, and
      // a root of another class throws ClassCastException here.
      return new ViewContactBinding((LinearLayout) rootView, brandContactRoot,
          contactViewBrandCallBrandBtn, contactViewBrandCallBrandBtnText, contactViewBrandChatBtn,
          contactViewBrandChatBtnText, contactViewBrandSubTitle, contactViewBrandTitle,
          contactViewRoot, contactViewSpaceBetweenButtons, contactViewStoreCallBtn,
          contactViewStoreContainer, contactViewStoreSubTitle, contactViewStoreTitle,
          contactViewStoredCallBtnText);
    }
    // For example, if contactViewStoreTitle is absent, the eleven lookups before it passed and id
    // equals ViewIds.contactViewStoreTitle, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
