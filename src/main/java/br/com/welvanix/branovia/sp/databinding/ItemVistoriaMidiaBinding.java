/*
 * Holds typed references to the views of the item_vistoria_midia layout: a LinearLayout root with
 * six image buttons, a checkbox, four image views, several nested LinearLayouts and four text
 * views. Callers either inflate the layout through inflate, which always ends in bind, or pass an
 * already inflated view straight to bind. bind looks up every required child by id. It either
 * returns a fully populated instance or throws naming the first id it could not find, so a
 * returned binding never holds a null view. All fields are final and are set once in the private
 * constructor.
 */
package br.com.welvanix.branovia.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

public final class ItemVistoriaMidiaBinding implements ViewBinding {
  /**
   * Same object as linearMain, since bind takes both from the view passed in; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnImgBoroscopio;

  @NonNull
  public final ImageButton btnImgCapturar;

  @NonNull
  public final ImageButton btnImgDeletar;

  @NonNull
  public final ImageButton btnImgEditar;

  @NonNull
  public final ImageButton btnImgReenviarIa;

  @NonNull
  public final ImageButton btnPadrao;

  @NonNull
  public final CheckBox chkMidiaAusenteNaoAplicavel;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgIa;

  @NonNull
  public final ImageView imgInfoTentativasRestantes;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final LinearLayout linearInformacaoAdicional;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same
   * reference as rootView.
   */
  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final LinearLayout linearMidiaAusenteNaoAplicavel;

  @NonNull
  public final LinearLayout linearReenvioIa;

  @NonNull
  public final LinearLayout linearReutilizada;

  @NonNull
  public final LinearLayout linearStatusIa;

  @NonNull
  public final LinearLayout linearTentativasRestantes;

  @NonNull
  public final TextView txtIdentificacao;

  @NonNull
  public final TextView txtInformacaoAdicional;

  @NonNull
  public final TextView txtStatusIa;

  @NonNull
  public final TextView txtTentativasRestantes;

  /**
   * Private so that every instance comes out of bind's checks; it only stores the arguments, which
   * follow the same order as the field declarations.
   */
  private ItemVistoriaMidiaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnImgBoroscopio, @NonNull ImageButton btnImgCapturar,
      @NonNull ImageButton btnImgDeletar, @NonNull ImageButton btnImgEditar,
      @NonNull ImageButton btnImgReenviarIa, @NonNull ImageButton btnPadrao,
      @NonNull CheckBox chkMidiaAusenteNaoAplicavel, @NonNull ImageView imageView3,
      @NonNull ImageView imgIa, @NonNull ImageView imgInfoTentativasRestantes,
      @NonNull ImageView imgThumbnail, @NonNull LinearLayout linearInformacaoAdicional,
      @NonNull LinearLayout linearMain, @NonNull LinearLayout linearMidiaAusenteNaoAplicavel,
      @NonNull LinearLayout linearReenvioIa, @NonNull LinearLayout linearReutilizada,
      @NonNull LinearLayout linearStatusIa, @NonNull LinearLayout linearTentativasRestantes,
      @NonNull TextView txtIdentificacao, @NonNull TextView txtInformacaoAdicional,
      @NonNull TextView txtStatusIa, @NonNull TextView txtTentativasRestantes) {
    this.rootView = rootView;
    this.btnImgBoroscopio = btnImgBoroscopio;
    this.btnImgCapturar = btnImgCapturar;
    this.btnImgDeletar = btnImgDeletar;
    this.btnImgEditar = btnImgEditar;
    this.btnImgReenviarIa = btnImgReenviarIa;
    this.btnPadrao = btnPadrao;
    this.chkMidiaAusenteNaoAplicavel = chkMidiaAusenteNaoAplicavel;
    this.imageView3 = imageView3;
    this.imgIa = imgIa;
    this.imgInfoTentativasRestantes = imgInfoTentativasRestantes;
    this.imgThumbnail = imgThumbnail;
    this.linearInformacaoAdicional = linearInformacaoAdicional;
    this.linearMain = linearMain;
    this.linearMidiaAusenteNaoAplicavel = linearMidiaAusenteNaoAplicavel;
    this.linearReenvioIa = linearReenvioIa;
    this.linearReutilizada = linearReutilizada;
    this.linearStatusIa = linearStatusIa;
    this.linearTentativasRestantes = linearTentativasRestantes;
    this.txtIdentificacao = txtIdentificacao;
    this.txtInformacaoAdicional = txtInformacaoAdicional;
    this.txtStatusIa = txtStatusIa;
    this.txtTentativasRestantes = txtTentativasRestantes;
  }

  /**
   * Returns the outermost LinearLayout, which is the view to add to a parent when inflate was
   * called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to build LayoutParams
   * from and the view is left detached.
   */
  @NonNull
  public static ItemVistoriaMidiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ItemVistoriaMidiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the item's own root rather than the
    // parent. The parent, when given, still supplies LayoutParams, and the explicit addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.item_vistoria_midia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a LinearLayout whose descendants carry all twenty-one ids looked up below; anything
   * less ends in an exception rather than a partial binding.
   */
  @NonNull
  public static ItemVistoriaMidiaBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw. Lookups
    // run in declaration order and stop at the first missing view: if btnImgEditar is absent, the
    // later ids are never checked and the message names btnImgEditar.
    missingId: {
      id = R.id.btnImgBoroscopio;
      // Yields null rather than throwing when no descendant has this id. A view of a different
      // type with this id fails at the assignment with ClassCastException instead.
      ImageButton btnImgBoroscopio = ViewBindings.findChildViewById(rootView, id);
      if (btnImgBoroscopio == null) {
        break missingId;
      }

      id = R.id.btnImgCapturar;
      ImageButton btnImgCapturar = ViewBindings.findChildViewById(rootView, id);
      if (btnImgCapturar == null) {
        break missingId;
      }

      id = R.id.btnImgDeletar;
      ImageButton btnImgDeletar = ViewBindings.findChildViewById(rootView, id);
      if (btnImgDeletar == null) {
        break missingId;
      }

      id = R.id.btnImgEditar;
      ImageButton btnImgEditar = ViewBindings.findChildViewById(rootView, id);
      if (btnImgEditar == null) {
        break missingId;
      }

      id = R.id.btnImgReenviarIa;
      ImageButton btnImgReenviarIa = ViewBindings.findChildViewById(rootView, id);
      if (btnImgReenviarIa == null) {
        break missingId;
      }

      id = R.id.btnPadrao;
      ImageButton btnPadrao = ViewBindings.findChildViewById(rootView, id);
      if (btnPadrao == null) {
        break missingId;
      }

      id = R.id.chkMidiaAusenteNaoAplicavel;
      CheckBox chkMidiaAusenteNaoAplicavel = ViewBindings.findChildViewById(rootView, id);
      if (chkMidiaAusenteNaoAplicavel == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imgIa;
      ImageView imgIa = ViewBindings.findChildViewById(rootView, id);
      if (imgIa == null) {
        break missingId;
      }

      id = R.id.imgInfoTentativasRestantes;
      ImageView imgInfoTentativasRestantes = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoTentativasRestantes == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.linearInformacaoAdicional;
      LinearLayout linearInformacaoAdicional = ViewBindings.findChildViewById(rootView, id);
      if (linearInformacaoAdicional == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, after the first twelve lookups have already succeeded.
      LinearLayout linearMain = (LinearLayout) rootView;

      id = R.id.linearMidiaAusenteNaoAplicavel;
      LinearLayout linearMidiaAusenteNaoAplicavel = ViewBindings.findChildViewById(rootView, id);
      if (linearMidiaAusenteNaoAplicavel == null) {
        break missingId;
      }

      id = R.id.linearReenvioIa;
      LinearLayout linearReenvioIa = ViewBindings.findChildViewById(rootView, id);
      if (linearReenvioIa == null) {
        break missingId;
      }

      id = R.id.linearReutilizada;
      LinearLayout linearReutilizada = ViewBindings.findChildViewById(rootView, id);
      if (linearReutilizada == null) {
        break missingId;
      }

      id = R.id.linearStatusIa;
      LinearLayout linearStatusIa = ViewBindings.findChildViewById(rootView, id);
      if (linearStatusIa == null) {
        break missingId;
      }

      id = R.id.linearTentativasRestantes;
      LinearLayout linearTentativasRestantes = ViewBindings.findChildViewById(rootView, id);
      if (linearTentativasRestantes == null) {
        break missingId;
      }

      id = R.id.txtIdentificacao;
      TextView txtIdentificacao = ViewBindings.findChildViewById(rootView, id);
      if (txtIdentificacao == null) {
        break missingId;
      }

      id = R.id.txtInformacaoAdicional;
      TextView txtInformacaoAdicional = ViewBindings.findChildViewById(rootView, id);
      if (txtInformacaoAdicional == null) {
        break missingId;
      }

      id = R.id.txtStatusIa;
      TextView txtStatusIa = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusIa == null) {
        break missingId;
      }

      id = R.id.txtTentativasRestantes;
      TextView txtTentativasRestantes = ViewBindings.findChildViewById(rootView, id);
      if (txtTentativasRestantes == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what makes the @NonNull field
      // annotations hold.
      return new ItemVistoriaMidiaBinding((LinearLayout) rootView, btnImgBoroscopio,
          btnImgCapturar, btnImgDeletar, btnImgEditar, btnImgReenviarIa, btnPadrao,
          chkMidiaAusenteNaoAplicavel, imageView3, imgIa, imgInfoTentativasRestantes, imgThumbnail,
          linearInformacaoAdicional, linearMain, linearMidiaAusenteNaoAplicavel, linearReenvioIa,
          linearReutilizada, linearStatusIa, linearTentativasRestantes, txtIdentificacao,
          txtInformacaoAdicional, txtStatusIa, txtTentativasRestantes);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message, and throwing here means callers never receive a binding with missing views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
