/*
 * Carries a list of inspection ids, set through setIds and not read back here.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel;

import java.util.ArrayList;

public class VerificacaoVistorias {


    private ArrayList<Integer> Ids;

    public void setIds(ArrayList<Integer> ids) {
        Ids = ids;
    }
}
