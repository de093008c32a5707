/*
 * Gives the screen for editing a damage classification typed access to its views. Both inflate
 * overloads load the layout without attaching it, optionally add it to the given parent, and then
 * hand the root to bind. Bind looks up each required view under the root in a fixed order, nesting
 * every lookup inside the success of the one before, while a shared id variable records which id
 * is being sought. When every lookup succeeds it builds the binding through the private
 * constructor; the first lookup that fails ends the walk with an exception naming that id.
 */
package br.com.welvanix.branovia.sp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.sp.R;

/**
 * A view binding implementation that holds a reference to the root view and all other views that have an id.
 */
public final class ActivityEditarClassificacaoDanosBinding implements ViewBinding {

    /** The root view of the layout. */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    // region Views
    /** Botão de salvar modificações. */
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton btnSalvar;

    /** Checkbox para indicar veículo de enchente. */
    @androidx.annotation.NonNull
    public final android.widget.CheckBox checkBoxVeiculoEnchente;

    /** EditText para o campo Batalhão. */
    @androidx.annotation.NonNull
    public final android.widget.EditText etBatalhao;

    /** EditText para o campo BOAT. */
    @androidx.annotation.NonNull
    public final android.widget.EditText etBoat;

    /** EditText para o campo de observação. */
    @androidx.annotation.NonNull
    public final android.widget.EditText etObservacao;

    /** Layout da AppBar. */
    @androidx.annotation.NonNull
    public final LayoutAppbarVoltarMiniBinding includeAppbar;

    /** Label para o campo Batalhão. */
    @androidx.annotation.NonNull
    public final android.widget.TextView lblBatalhao;

    /** Label para o campo BOAT. */
    @androidx.annotation.NonNull
    public final android.widget.TextView lblBoat;

    /** Label para o campo "Observação". */
    @androidx.annotation.NonNull
    public final android.widget.TextView lblObservacao;

    /** Label para o radio group de retificação de enchente. */
    @androidx.annotation.NonNull
    public final android.widget.TextView lblRegistroEnchenteRetificacao;

    /** Label para a seguradora. */
    @androidx.annotation.NonNull
    public final android.widget.TextView lblSeguradora;

    /** Container do campo Batalhão. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearBatalhao;

    /** Container do campo BOAT. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearBoat;

    /** Container do campo "Observação". */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearObservacao;

    /** Container do campo "Proprietário". */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearProprietario;

    /** Container do radio group de retificação de enchente. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearRegistroEnchenteRetificacao;

    /** Container da seguradora. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearSeguradora;

    /** RadioButton para apontar novo registro de enchente. */
    @androidx.annotation.NonNull
    public final android.widget.RadioButton radioApontarNovoRegistroEnchente;

    /** Grupo de RadioButtons para retificações relacionadas a registro de enchente. */
    @androidx.annotation.NonNull
    public final android.widget.RadioGroup radioGroupRegistroEnchenteRetificacao;

    /** RadioButton para manter apontamento anterior. */
    @androidx.annotation.NonNull
    public final android.widget.RadioButton radioManterApontamentoAnterior;

    /** RadioButton para remover registro de enchente anterior. */
    @androidx.annotation.NonNull
    public final android.widget.RadioButton radioRemoverRegistroEnchenteAnterior;

    /** Spinner para seleção da seguradora. */
    @androidx.annotation.NonNull
    public final android.widget.Spinner spinnerSeguradora;

    /** TextView que mostra o contador da observação. */
    @androidx.annotation.NonNull
    public final android.widget.TextView txtContadorObservacao;
    // endregion

    /** Construtor privado para inicializar o binding com as referências. */
    private ActivityEditarClassificacaoDanosBinding(
            @androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull com.google.android.material.button.MaterialButton btnSalvar,
            @androidx.annotation.NonNull android.widget.CheckBox checkBoxVeiculoEnchente,
            @androidx.annotation.NonNull android.widget.EditText etBatalhao,
            @androidx.annotation.NonNull android.widget.EditText etBoat,
            @androidx.annotation.NonNull android.widget.EditText etObservacao,
            @androidx.annotation.NonNull LayoutAppbarVoltarMiniBinding includeAppbar,
            @androidx.annotation.NonNull android.widget.TextView lblBatalhao,
            @androidx.annotation.NonNull android.widget.TextView lblBoat,
            @androidx.annotation.NonNull android.widget.TextView lblObservacao,
            @androidx.annotation.NonNull android.widget.TextView lblRegistroEnchenteRetificacao,
            @androidx.annotation.NonNull android.widget.TextView lblSeguradora,
            @androidx.annotation.NonNull android.widget.LinearLayout linearBatalhao,
            @androidx.annotation.NonNull android.widget.LinearLayout linearBoat,
            @androidx.annotation.NonNull android.widget.LinearLayout linearObservacao,
            @androidx.annotation.NonNull android.widget.LinearLayout linearProprietario,
            @androidx.annotation.NonNull android.widget.LinearLayout linearRegistroEnchenteRetificacao,
            @androidx.annotation.NonNull android.widget.LinearLayout linearSeguradora,
            @androidx.annotation.NonNull android.widget.RadioButton radioApontarNovoRegistroEnchente,
            @androidx.annotation.NonNull android.widget.RadioGroup radioGroupRegistroEnchenteRetificacao,
            @androidx.annotation.NonNull android.widget.RadioButton radioManterApontamentoAnterior,
            @androidx.annotation.NonNull android.widget.RadioButton radioRemoverRegistroEnchenteAnterior,
            @androidx.annotation.NonNull android.widget.Spinner spinnerSeguradora,
            @androidx.annotation.NonNull android.widget.TextView txtContadorObservacao) {
        // The constructor only stores what bind found, so the argument list in bind must follow
        // this parameter order exactly; several neighbours share a type (five label TextViews, six
        // LinearLayouts, three EditTexts, three RadioButtons), so swapping two of them still
        // compiles but wires each field to the wrong view.
        this.rootView = rootView;
        this.btnSalvar = btnSalvar;
        this.checkBoxVeiculoEnchente = checkBoxVeiculoEnchente;
        this.etBatalhao = etBatalhao;
        this.etBoat = etBoat;
        this.etObservacao = etObservacao;
        // Unlike its neighbours, this field holds the nested binding built from the included app
        // bar, not the included View itself, so the app bar's own views are reached through it.
        this.includeAppbar = includeAppbar;
        this.lblBatalhao = lblBatalhao;
        this.lblBoat = lblBoat;
        this.lblObservacao = lblObservacao;
        this.lblRegistroEnchenteRetificacao = lblRegistroEnchenteRetificacao;
        this.lblSeguradora = lblSeguradora;
        this.linearBatalhao = linearBatalhao;
        this.linearBoat = linearBoat;
        this.linearObservacao = linearObservacao;
        this.linearProprietario = linearProprietario;
        this.linearRegistroEnchenteRetificacao = linearRegistroEnchenteRetificacao;
        this.linearSeguradora = linearSeguradora;
        this.radioApontarNovoRegistroEnchente = radioApontarNovoRegistroEnchente;
        this.radioGroupRegistroEnchenteRetificacao = radioGroupRegistroEnchenteRetificacao;
        this.radioManterApontamentoAnterior = radioManterApontamentoAnterior;
        this.radioRemoverRegistroEnchenteAnterior = radioRemoverRegistroEnchenteAnterior;
        this.spinnerSeguradora = spinnerSeguradora;
        this.txtContadorObservacao = txtContadorObservacao;
    }

    /** Retorna a raiz do layout. */
    @Override
    @androidx.annotation.NonNull
    public android.widget.RelativeLayout getRoot() {
        // This is the same RelativeLayout that bind cast from its argument, so getRoot returns the
        // view the binding was created from.
        return rootView;
    }

    // region Inflate
    @androidx.annotation.NonNull
    public static ActivityEditarClassificacaoDanosBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Convenience form with no parent and no attaching; the inflated root then gets no layout
        // parameters from a parent, and the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    /**
     * Loads the layout and binds it in one step; when attachToParent is true, parent must be
     * non-null, because the root is added to it before bind runs.
     */
    @androidx.annotation.NonNull
    public static ActivityEditarClassificacaoDanosBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                                                  @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching is wanted. The inflater uses parent
        // only to build layout parameters, and the adding happens explicitly below, so the
        // returned root is the inflated layout rather than the parent.
        android.view.View root = inflater.inflate(R.layout.activity_editar_classificacao_danos, parent, false);
        // Because the adding happens here, before bind, a layout that later fails a lookup may
        // already sit inside parent when the exception leaves this method.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does the view lookups, so a layout missing any required id fails here with the
        // exception bind throws.
        return bind(root);
    }
    // endregion

    // region Bind
    @androidx.annotation.NonNull
    public static ActivityEditarClassificacaoDanosBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // id is set before each lookup and never changed after a failure, so when control falls
        // out of the nesting it still names the view that was just sought. Starting it at
        // btnSalvar makes a missing save button the reported id.
        int id = R.id.btnSalvar;
        // region Botão salvar
        com.google.android.material.button.MaterialButton btnSalvar =
                (com.google.android.material.button.MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnSalvar);
        // Each null check guards everything after it. A failed lookup skips the rest of the
        // nesting and lands at the error below, so later views are not sought once one is missing.
        if (btnSalvar != null) {
        // endregion

        // region CheckBox enchente
            id = R.id.checkBoxVeiculoEnchente;
            // The cast happens before the null check, so a view that exists under this id but is
            // not a CheckBox throws ClassCastException instead of the missing-view error.
            android.widget.CheckBox checkBoxVeiculoEnchente =
                    (android.widget.CheckBox) ViewBindings.findChildViewById(rootView, R.id.checkBoxVeiculoEnchente);
            if (checkBoxVeiculoEnchente != null) {
        // endregion

        // region EditTexts principais
                id = R.id.etBatalhao;
                // The three EditTexts are sought in the order Batalhão, BOAT, Observação; that
                // order decides which id is reported when more than one is absent.
                android.widget.EditText etBatalhao =
                        (android.widget.EditText) ViewBindings.findChildViewById(rootView, R.id.etBatalhao);
                if (etBatalhao != null) {
                    // Updating id first matters: without it, a missing etBoat would be reported
                    // under the previous id, etBatalhao, which was found.
                    id = R.id.etBoat;
                    android.widget.EditText etBoat =
                            (android.widget.EditText) ViewBindings.findChildViewById(rootView, R.id.etBoat);
                    if (etBoat != null) {
                        id = R.id.etObservacao;
                        android.widget.EditText etObservacao =
                                (android.widget.EditText) ViewBindings.findChildViewById(rootView, R.id.etObservacao);
                        // Once etObservacao is found, all three EditTexts are in hand before the
                        // app bar is looked up.
                        if (etObservacao != null) {
        // endregion

        // region AppBar
                            id = R.id.include_appbar;
                            // The include is looked up as a plain View with no cast, since only
                            // its id is known here and its inner views are bound by the next call.
                            android.view.View includeAppbar =
                                    ViewBindings.findChildViewById(rootView, R.id.include_appbar);
                            if (includeAppbar != null) {
                                // The app bar's inner views are resolved by its own binding class
                                // rather than by this method, so the id variable here does not
                                // track them.
                                LayoutAppbarVoltarMiniBinding layoutAppbarVoltarMiniBinding =
                                        LayoutAppbarVoltarMiniBinding.bind(includeAppbar);
        // endregion

        // region Labels
                                id = R.id.lblBatalhao;
                                // Labels are sought before their containers, so when both a label
                                // and its container are absent, the label's id is the one
                                // reported.
                                android.widget.TextView lblBatalhao =
                                        (android.widget.TextView) ViewBindings.findChildViewById(rootView, R.id.lblBatalhao);
                                // Every step repeats the same pattern: set id, look up and cast,
                                // then test for null. A new view must follow all three steps, or a
                                // failure would be reported under the wrong id.
                                if (lblBatalhao != null) {
                                    id = R.id.lblBoat;
                                    android.widget.TextView lblBoat =
                                            (android.widget.TextView) ViewBindings.findChildViewById(rootView, R.id.lblBoat);
                                    if (lblBoat != null) {
                                        id = R.id.lblObservacao;
                                        android.widget.TextView lblObservacao =
                                                (android.widget.TextView) ViewBindings.findChildViewById(rootView, R.id.lblObservacao);
                                        if (lblObservacao != null) {
                                            id = R.id.lblRegistroEnchenteRetificacao;
                                            android.widget.TextView lblRegistroEnchenteRetificacao =
                                                    (android.widget.TextView) ViewBindings.findChildViewById(rootView, R.id.lblRegistroEnchenteRetificacao);
                                            if (lblRegistroEnchenteRetificacao != null) {
                                                id = R.id.lblSeguradora;
                                                android.widget.TextView lblSeguradora =
                                                        (android.widget.TextView) ViewBindings.findChildViewById(rootView, R.id.lblSeguradora);
                                                if (lblSeguradora != null) {
        // endregion

        // region Containers
                                                    id = R.id.linearBatalhao;
                                                    // Container lookups begin only after all five labels
                                                    // were found, so a layout lacking any label never
                                                    // reaches this point.
                                                    android.widget.LinearLayout linearBatalhao =
                                                            (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearBatalhao);
                                                    if (linearBatalhao != null) {
                                                        id = R.id.linearBoat;
                                                        android.widget.LinearLayout linearBoat =
                                                                (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearBoat);
                                                        if (linearBoat != null) {
                                                            id = R.id.linearObservacao;
                                                            // Observação's container is sought after BOAT's;
                                                            // like the other containers, its result is passed
                                                            // unchanged to the constructor.
                                                            android.widget.LinearLayout linearObservacao =
                                                                    (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearObservacao);
                                                            if (linearObservacao != null) {
                                                                id = R.id.linearProprietario;
                                                                android.widget.LinearLayout linearProprietario =
                                                                        (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearProprietario);
                                                                // The owner container has no matching label or input
                                                                // in this binding, yet it is still required, so a
                                                                // layout without it fails with this id.
                                                                if (linearProprietario != null) {
                                                                    id = R.id.linearRegistroEnchenteRetificacao;
                                                                    android.widget.LinearLayout linearRegistroEnchenteRetificacao =
                                                                            (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearRegistroEnchenteRetificacao);
                                                                    // Each level adds one closing brace at the end of
                                                                    // the method. Adding or removing a required view
                                                                    // means adding or removing both the check and its
                                                                    // matching brace, so the return stays at the
                                                                    // innermost level.
                                                                    if (linearRegistroEnchenteRetificacao != null) {
                                                                        id = R.id.linearSeguradora;
                                                                        android.widget.LinearLayout linearSeguradora =
                                                                                (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearSeguradora);
                                                                        if (linearSeguradora != null) {
        // endregion

        // region Radio buttons
                                                                            id = R.id.radioApontarNovoRegistroEnchente;
                                                                            // The new-record RadioButton is sought before its
                                                                            // RadioGroup, so a layout missing both reports the
                                                                            // button's id, not the group's.
                                                                            android.widget.RadioButton radioApontarNovoRegistroEnchente =
                                                                                    (android.widget.RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioApontarNovoRegistroEnchente);
                                                                            if (radioApontarNovoRegistroEnchente != null) {
                                                                                id = R.id.radioGroupRegistroEnchenteRetificacao;
                                                                                android.widget.RadioGroup radioGroupRegistroEnchenteRetificacao =
                                                                                        (android.widget.RadioGroup) ViewBindings.findChildViewById(rootView, R.id.radioGroupRegistroEnchenteRetificacao);
                                                                                // The group is kept alongside its three buttons, so
                                                                                // callers can read the checked choice from the group
                                                                                // while still reaching each button directly.
                                                                                if (radioGroupRegistroEnchenteRetificacao != null) {
                                                                                    id = R.id.radioManterApontamentoAnterior;
                                                                                    android.widget.RadioButton radioManterApontamentoAnterior =
                                                                                            (android.widget.RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioManterApontamentoAnterior);
                                                                                    if (radioManterApontamentoAnterior != null) {
                                                                                        // Setting id before this last RadioButton lookup
                                                                                        // means a missing
                                                                                        // radioRemoverRegistroEnchenteAnterior is named as
                                                                                        // itself rather than as the button found before it.
                                                                                        id = R.id.radioRemoverRegistroEnchenteAnterior;
                                                                                        android.widget.RadioButton radioRemoverRegistroEnchenteAnterior =
                                                                                                (android.widget.RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioRemoverRegistroEnchenteAnterior);
                                                                                        if (radioRemoverRegistroEnchenteAnterior != null) {
                                                                                            // spinnerSeguradora comes last among the inputs; its
                                                                                            // lookup runs only after every radio view was found.
                                                                                            id = R.id.spinnerSeguradora;
                                                                                            android.widget.Spinner spinnerSeguradora =
                                                                                                    (android.widget.Spinner) ViewBindings.findChildViewById(rootView, R.id.spinnerSeguradora);
                                                                                            if (spinnerSeguradora != null) {
                                                                                                // The observation counter is the final required
                                                                                                // view; once it is found, only the root cast below
                                                                                                // remains.
                                                                                                id = R.id.txtContadorObservacao;
                                                                                                android.widget.TextView txtContadorObservacao =
                                                                                                        (android.widget.TextView) ViewBindings.findChildViewById(rootView, R.id.txtContadorObservacao);
                                                                                                if (txtContadorObservacao != null) {
                                                                                                // The root is cast to RelativeLayout only here, so a
                                                                                                // root of another type passes every lookup and then
                                                                                                // throws ClassCastException instead of the
                                                                                                // missing-view error.
                                                                                                return new ActivityEditarClassificacaoDanosBinding((android.widget.RelativeLayout) rootView, btnSalvar,
                                                                                                        checkBoxVeiculoEnchente, etBatalhao, etBoat, etObservacao, layoutAppbarVoltarMiniBinding, lblBatalhao,
                                                                                                        lblBoat, lblObservacao, lblRegistroEnchenteRetificacao, lblSeguradora,
                                                                                                        linearBatalhao, linearBoat, linearObservacao, linearProprietario,
                                                                                                        linearRegistroEnchenteRetificacao, linearSeguradora,
                                                                                                        radioApontarNovoRegistroEnchente, radioGroupRegistroEnchenteRetificacao,
                                                                                                        radioManterApontamentoAnterior, radioRemoverRegistroEnchenteAnterior,
                                                                                                        spinnerSeguradora, txtContadorObservacao);
                                                                                                }
        // endregion
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Se algum ID não for encontrado, lança erro com o ID ausente
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full name in package:type/entry form. For example, a layout
        // without etBoat leaves id at R.id.etBoat, and the message ends in id/etBoat. Callers that
        // want to react to a missing view must catch NullPointerException, since that is the type
        // thrown.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // endregion
}
