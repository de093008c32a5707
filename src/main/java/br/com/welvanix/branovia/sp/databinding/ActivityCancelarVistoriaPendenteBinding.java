package br.com.welvanix.branovia.sp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

/**
 * A view binding implementation that holds a reference to the root view and all other views that have an id.
 */
public final class ActivityCancelarVistoriaPendenteBinding implements ViewBinding {

    /** The root view of the layout. */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    // region Views
    /** Botão para cancelar a vistoria pendente. */
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton btnCancelar;

    /** Campo de texto para inserir a chave Detran. */
    @androidx.annotation.NonNull
    public final android.widget.EditText etChaveDetran;

    /** Layout da AppBar. */
    @androidx.annotation.NonNull
    public final LayoutAppbarOldBinding includeAppbar;

    /** Layout linear para a chave Detran. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearChaveDetran;

    /** Layout linear dos filtros. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearFiltros;

    /** Layout principal da atividade (mesmo que a raiz). */
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout main;

    /** Texto da chave Detran. */
    @androidx.annotation.NonNull
    public final android.widget.TextView textChaveDetran;
    // endregion

    /** Construtor privado para criar uma instância do binding. */
    private ActivityCancelarVistoriaPendenteBinding(
            @androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull com.google.android.material.button.MaterialButton btnCancelar,
            @androidx.annotation.NonNull android.widget.EditText etChaveDetran,
            @androidx.annotation.NonNull LayoutAppbarOldBinding includeAppbar,
            @androidx.annotation.NonNull android.widget.LinearLayout linearChaveDetran,
            @androidx.annotation.NonNull android.widget.LinearLayout linearFiltros,
            @androidx.annotation.NonNull android.widget.RelativeLayout main,
            @androidx.annotation.NonNull android.widget.TextView textChaveDetran) {
        this.rootView = rootView;
        this.btnCancelar = btnCancelar;
        this.etChaveDetran = etChaveDetran;
        this.includeAppbar = includeAppbar;
        this.linearChaveDetran = linearChaveDetran;
        this.linearFiltros = linearFiltros;
        this.main = main;
        this.textChaveDetran = textChaveDetran;
    }

    /** Retorna a raiz do layout. */
    @Override
    @androidx.annotation.NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    // region Inflate (Infla o layout e retorna o binding)
    @androidx.annotation.NonNull
    public static ActivityCancelarVistoriaPendenteBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes have nothing to resolve against.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityCancelarVistoriaPendenteBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                                                  @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout attributes are resolved against it.
        // Attaching is done separately so the returned view is the layout root, not the parent.
        android.view.View root = inflater.inflate(R.layout.activity_cancelar_vistoria_pendente, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }
    // endregion

    // region Bind (Associa as views aos IDs do layout)
    @androidx.annotation.NonNull
    public static ActivityCancelarVistoriaPendenteBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // id always holds the ID of the lookup in progress, so the error at the end names the view
        // that was not found. It starts at the first ID because that first lookup can fail before
        // any reassignment.
        int id = R.id.btnCancelar;
        // region Botão de cancelar
        com.google.android.material.button.MaterialButton btnCancelar =
                (com.google.android.material.button.MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnCancelar);
        if (btnCancelar != null) {
        // endregion

        // region EditText para a chave Detran
            id = R.id.etChaveDetran;
            android.widget.EditText etChaveDetran =
                    (android.widget.EditText) ViewBindings.findChildViewById(rootView, R.id.etChaveDetran);
            if (etChaveDetran != null) {
        // endregion

        // region AppBar
                id = R.id.include_appbar;
                android.view.View includeAppbar =
                        ViewBindings.findChildViewById(rootView, R.id.include_appbar);
                if (includeAppbar != null) {
                    // The included app bar gets its own binding. A view missing inside it is
                    // reported by that bind call, not by the message at the end of this method.
                    LayoutAppbarOldBinding layoutAppbarOldBinding =
                            LayoutAppbarOldBinding.bind(includeAppbar);
        // endregion

        // region LinearLayout para a chave Detran
                    id = R.id.linearChaveDetran;
                    android.widget.LinearLayout linearChaveDetran =
                            (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearChaveDetran);
                    if (linearChaveDetran != null) {
        // endregion

        // region LinearLayout para os filtros
                        id = R.id.linearFiltros;
                        android.widget.LinearLayout linearFiltros =
                                (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearFiltros);
                        // Each lookup runs only if every earlier one succeeded, so when several
                        // views are missing only the first in this order is reported.
                        if (linearFiltros != null) {
                            // Layout principal (raiz)
                            android.widget.RelativeLayout rootLayout =
                                    (android.widget.RelativeLayout) rootView;
                            // TextView da chave Detran
                            id = R.id.textChaveDetran;
                            android.widget.TextView textChaveDetran =
                                    (android.widget.TextView) ViewBindings.findChildViewById(rootView, R.id.textChaveDetran);
                            if (textChaveDetran != null) {
        // endregion
                                return new ActivityCancelarVistoriaPendenteBinding(rootLayout, btnCancelar, etChaveDetran,
                                        layoutAppbarOldBinding, linearChaveDetran, linearFiltros,
                                        rootLayout, textChaveDetran);
                            }
                        }
                    }
                }
            }
        }
        // Se algum ID estiver ausente, lança erro
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if linearFiltros is absent, id is R.id.linearFiltros here, and the message ends
        // with its full "package:id/linearFiltros" name. A view that exists but has the wrong type
        // fails earlier with ClassCastException, not with this message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // endregion
}
