/*
 * Supplies the persistence side of the Dagger graph: one greenDAO session over an
 * SQLCipher-encrypted database, data-access objects wrapped around that session, app preferences
 * that are encrypted when possible, and the Play Services fused location client. The DaoSession is
 * singleton-scoped, so the database is opened once per component, while each DAO provider is
 * unscoped and builds a fresh DAO on every injection around that shared session. Opening the
 * database relies on the Application being BranoViaApplication to supply its key.
 */
package br.com.welvanix.branovia.sp.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;

import br.com.welvanix.branovia.sp.BranoViaApplication;
import br.com.welvanix.branovia.sp.data.local.db.DaoMaster;
import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.db.sql.SQLCipherDatabase;
import br.com.welvanix.branovia.sp.data.local.db.sql.SQLCipherOpenHelper;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOAnalise;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOAutorizacaoDetran;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOBlacklist;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOLocalAutorizado;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOModalidade;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOOrdemServico;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOServicoIA;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOTentativaReconhecimentoFacial;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaChecklist;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaDadosVeiculo;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidia;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidiaHash;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidiaJustificativaOcr;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaReconhecimentoFacial;
import br.com.welvanix.branovia.sp.util.security.MasterKeyUtil;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.sqlcipher.database.SQLiteDatabase;

@Module
public class DatabaseModule {

    /**
     * The steps run in a fixed order: native libraries, then opening with the key, then table
     * creation, then the session.
     */
    @Provides
    @Singleton
    DaoSession provideDaoSession(Application application){
        // SQLCipher's native libraries must be loaded before any database is opened; without this
        // the open call below fails.
        SQLiteDatabase.loadLibs(application);
        // The cast requires the Application to be BranoViaApplication, otherwise a
        // ClassCastException is thrown here.
        String key = ((BranoViaApplication) application).getKeyDatabase();
        // "branovia.db" is the database file name and 8 is the schema version handed to the
        // open helper. Changing either changes which file is opened or which version it is checked
        // against.
        SQLCipherOpenHelper sqLCipherOpenHelper = new SQLCipherOpenHelper(application.getApplicationContext(), "branovia.db", null, 8);
        // Opens or creates the file with the passphrase; a key that does not match an existing
        // file makes this throw, and the exception reaches whoever first requests the session.
        SQLiteDatabase db = sqLCipherOpenHelper.getWritableDatabase(key);
        SQLCipherDatabase daoDb = new SQLCipherDatabase(db);
        // The true argument creates tables only when they are absent, so existing rows survive
        // every launch.
        DaoMaster.createAllTables(daoDb, true);
        return new DaoMaster(daoDb).newSession();
    }

    /**
     * Each injection point gets a new DAO object, but all of them wrap the singleton DaoSession,
     * so they read and write the same database.
     */
    @Provides
    DAOAutorizacaoDetran provideDAOAutorizacaoDetran(DaoSession daoSession) {
        return new DAOAutorizacaoDetran(daoSession);
    }

    @Provides
    DAOBlacklist provideDAOBlacklist(DaoSession daoSession) {
        return new DAOBlacklist(daoSession);
    }

    @Provides
    DAOLocalAutorizado provideDAOLocalAutorizado(DaoSession daoSession) {
        return new DAOLocalAutorizado(daoSession);
    }

    @Provides
    DAOModalidade provideDAOModalidade(DaoSession daoSession) {
        return new DAOModalidade(daoSession);
    }

    @Provides
    DAOOrdemServico provideDAOOrdemServico(DaoSession daoSession) {
        return new DAOOrdemServico(daoSession);
    }

    @Provides
    DAOServicoIA provideDAOServicoIA(DaoSession daoSession) {
        return new DAOServicoIA(daoSession);
    }

    @Provides
    DAOAnalise provideDAOAnalise(DaoSession daoSession) {
        return new DAOAnalise(daoSession);
    }

    @Provides
    DAOVistoria provideDAOVistoria(DaoSession daoSession) {
        return new DAOVistoria(daoSession);
    }

    @Provides
    DAOVistoriaDadosVeiculo provideDAOVistoriaDadosVeiculo(DaoSession daoSession) {
        return new DAOVistoriaDadosVeiculo(daoSession);
    }

    @Provides
    DAOVistoriaMidia provideDAOVistoriaMidia(DaoSession daoSession) {
        return new DAOVistoriaMidia(daoSession);
    }

    @Provides
    DAOVistoriaMidiaHash provideDAOVistoriaMidiaHash(DaoSession daoSession) {
        return new DAOVistoriaMidiaHash(daoSession);
    }

    @Provides
    DAOTentativaReconhecimentoFacial provideDAOTentativaReconhecimentoFacial(DaoSession daoSession) {
        return new DAOTentativaReconhecimentoFacial(daoSession);
    }

    @Provides
    DAOVistoriaChecklist provideDAOVistoriaChecklist(DaoSession daoSession) {
        return new DAOVistoriaChecklist(daoSession);
    }

    @Provides
    DAOVistoriaReconhecimentoFacial provideDAOVistoriaReconhecimentoFacial(DaoSession daoSession) {
        return new DAOVistoriaReconhecimentoFacial(daoSession);
    }

    @Provides
    DAOLogImutavel provideDAOLogImutavel(DaoSession daoSession) {
        return new DAOLogImutavel(daoSession);
    }

    @Provides
    DAOVistoriaMidiaJustificativaOcr provideDAOVistoriaMidiaJustificativaOcr(DaoSession daoSession) {
        return new DAOVistoriaMidiaJustificativaOcr(daoSession);
    }

    /**
     * Serves as the file name for both the encrypted preferences and the plain fallback, so both
     * paths use a file of the same name.
     */
    private static final String PREF_KEY = "br.com.welvanix.branovia.sp";

    @Provides
    @Singleton
    public SharedPreferences providePreferences(Application application) {
        try {
            // Keys are encrypted deterministically with AES256_SIV so lookups by name still match,
            // and values with AES256_GCM under the master key from MasterKeyUtil.
            return EncryptedSharedPreferences.create(
                    application,
                    PREF_KEY, // Nome das preferências
                    MasterKeyUtil.getMasterKey(application),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (Exception e) {
            // Any exception from the master key or from creating the encrypted file falls back to
            // ordinary private SharedPreferences under the same name, and values written through
            // that path are stored unencrypted.
            return application.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
        }
    }

    /**
     * Singleton, so every consumer shares one fused location client bound to the Application
     * context rather than to an activity.
     */
    @Provides
    @Singleton
    public FusedLocationProviderClient provideFusedLocationProviderClient(Application app) {
        return LocationServices.getFusedLocationProviderClient(app);
    }
}
