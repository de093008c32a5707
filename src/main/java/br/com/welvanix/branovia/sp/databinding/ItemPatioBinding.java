/*
 * Wraps the R.layout.item_patio view tree, whose root is a ListItemLayout containing a
 * ListItemCardView, layouts and many text views, in an object that exposes each of them as a typed
 * field. The two inflate overloads inflate the layout and delegate to bind. bind resolves eighteen
 * children by id, reuses the root itself as listViewVistoriasItem, and builds the instance only
 * when every lookup succeeded. Otherwise it throws with the name of the first id it could not
 * find.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

import com.google.android.material.listitem.ListItemCardView;
import com.google.android.material.listitem.ListItemLayout;

public final class ItemPatioBinding implements ViewBinding {
  /**
   * Same object as listViewVistoriasItem; getRoot returns it with its ListItemLayout type, so
   * callers need no cast.
   */
  @NonNull
  private final ListItemLayout rootView;

  /**
   * Typed as the Material ListItemCardView, so the view under cardViewVistoria in the layout must
   * be that class or a subclass.
   */
  @NonNull
  public final ListItemCardView cardViewVistoria;

  @NonNull
  public final TextView lblItemCidade;

  @NonNull
  public final TextView lblItemNome;

  @NonNull
  public final TextView lblItemTipoPatio;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  /**
   * Not found by id: bind assigns the cast root view here, so this field and rootView always refer
   * to the same view.
   */
  @NonNull
  public final ListItemLayout listViewVistoriasItem;

  /**
   * The only RelativeLayout reference; the other containers are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView txtItemCidade;

  @NonNull
  public final TextView txtItemNome;

  @NonNull
  public final TextView txtItemTipoPatio;

  @NonNull
  public final TextView txtLatitude;

  @NonNull
  public final TextView txtLongitude;

  @NonNull
  public final TextView txtRaio;

  private ItemPatioBinding(@NonNull ListItemLayout rootView,
      @NonNull ListItemCardView cardViewVistoria, @NonNull TextView lblItemCidade,
      @NonNull TextView lblItemNome, @NonNull TextView lblItemTipoPatio,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
      @NonNull ListItemLayout listViewVistoriasItem, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView13, @NonNull TextView textView15, @NonNull TextView textView17,
      @NonNull TextView txtItemCidade, @NonNull TextView txtItemNome,
      @NonNull TextView txtItemTipoPatio, @NonNull TextView txtLatitude,
      @NonNull TextView txtLongitude, @NonNull TextView txtRaio) {
    this.rootView = rootView;
    this.cardViewVistoria = cardViewVistoria;
    this.lblItemCidade = lblItemCidade;
    this.lblItemNome = lblItemNome;
    this.lblItemTipoPatio = lblItemTipoPatio;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.listViewVistoriasItem = listViewVistoriasItem;
    this.relativeLayout = relativeLayout;
    this.textView13 = textView13;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.txtItemCidade = txtItemCidade;
    this.txtItemNome = txtItemNome;
    this.txtItemTipoPatio = txtItemTipoPatio;
    this.txtLatitude = txtLatitude;
    this.txtLongitude = txtLongitude;
    this.txtRaio = txtRaio;
  }

  @Override
  @NonNull
  public ListItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated ListItemLayout rather than the parent,
    // while a non-null parent still provides layout params for the root.
    View root = inflater.inflate(R.layout.item_patio, parent, false);
    // With attachToParent true, parent must not be null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatioBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first and breaks on null, so after the block id holds the failing
    // view's id; if txtRaio alone were absent, all seventeen earlier lookups pass and id ends as
    // R.id.txtRaio.
    missingId: {
      id = R.id.cardViewVistoria;
      ListItemCardView cardViewVistoria = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVistoria == null) {
        break missingId;
      }

      id = R.id.lblItemCidade;
      TextView lblItemCidade = ViewBindings.findChildViewById(rootView, id);
      if (lblItemCidade == null) {
        break missingId;
      }

      id = R.id.lblItemNome;
      TextView lblItemNome = ViewBindings.findChildViewById(rootView, id);
      if (lblItemNome == null) {
        break missingId;
      }

      id = R.id.lblItemTipoPatio;
      TextView lblItemTipoPatio = ViewBindings.findChildViewById(rootView, id);
      if (lblItemTipoPatio == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      // Cast instead of looked up. Any missing view among the eight checked above is reported
      // before a root of the wrong type could cause ClassCastException here.
      ListItemLayout listViewVistoriasItem = (ListItemLayout) rootView;

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.txtItemCidade;
      TextView txtItemCidade = ViewBindings.findChildViewById(rootView, id);
      if (txtItemCidade == null) {
        break missingId;
      }

      id = R.id.txtItemNome;
      TextView txtItemNome = ViewBindings.findChildViewById(rootView, id);
      if (txtItemNome == null) {
        break missingId;
      }

      id = R.id.txtItemTipoPatio;
      TextView txtItemTipoPatio = ViewBindings.findChildViewById(rootView, id);
      if (txtItemTipoPatio == null) {
        break missingId;
      }

      id = R.id.txtLatitude;
      TextView txtLatitude = ViewBindings.findChildViewById(rootView, id);
      if (txtLatitude == null) {
        break missingId;
      }

      id = R.id.txtLongitude;
      TextView txtLongitude = ViewBindings.findChildViewById(rootView, id);
      if (txtLongitude == null) {
        break missingId;
      }

      id = R.id.txtRaio;
      TextView txtRaio = ViewBindings.findChildViewById(rootView, id);
      if (txtRaio == null) {
        break missingId;
      }

      // The repeated cast cannot fail at this point, because the same cast already succeeded for
      // listViewVistoriasItem.
      return new ItemPatioBinding((ListItemLayout) rootView, cardViewVistoria, lblItemCidade,
          lblItemNome, lblItemTipoPatio, linearLayout3, linearLayout4, linearLayout5, linearLayout6,
          listViewVistoriasItem, relativeLayout, textView13, textView15, textView17, txtItemCidade,
          txtItemNome, txtItemTipoPatio, txtLatitude, txtLongitude, txtRaio);
    }
    // Only the break path reaches this line; the resource name makes the NullPointerException
    // message identify the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
