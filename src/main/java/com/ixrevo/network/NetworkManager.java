/*
 * Process-wide holder of one instance of each REST API wrapper, all sharing one thread pool and
 * one base URL. The singleton is built eagerly from the base URL stored in Configuration;
 * setBaseUrl swaps the URL and rebuilds every wrapper, while the pool is created once and kept.
 * Getters return whichever wrapper was built last, so code that kept an older wrapper reference
 * keeps using the old URL.
 */
package com.ixrevo.network;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.network.wrappers.AidApiWrapper;
import com.ixrevo.network.wrappers.BandApiWrapper;
import com.ixrevo.network.wrappers.CentralConfigApiWrapper;
import com.ixrevo.network.wrappers.CommonApiWrapper;
import com.ixrevo.network.wrappers.ConfigApiWrapper;
import com.ixrevo.network.wrappers.DashSecurityApiWrapper;
import com.ixrevo.network.wrappers.FamilyApiWrapper;
import com.ixrevo.network.wrappers.HUBAPIWrapper;
import com.ixrevo.network.wrappers.LogApiWrapper;
import com.ixrevo.network.wrappers.OrganizationApiWrapper;
import com.ixrevo.network.wrappers.PatientApiWrapper;
import com.ixrevo.network.wrappers.SecurityApiWrapper;
import com.ixrevo.network.wrappers.SessionApiWrapper;
import com.ixrevo.network.wrappers.UserApiWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class NetworkManager {

    /**
     * Public and not final, created when the class loads; getInstance rebuilds it only if it has
     * been set to null.
     */
    public static NetworkManager instance = new NetworkManager();

    private String mBasePath;
    private ExecutorService mThreadExecutor;
    private UserApiWrapper mUserApiWrapper;
    private ConfigApiWrapper mConfigApiWrapper;
    private AidApiWrapper mAidApiWrapper;
    private SessionApiWrapper mSessionApiWrapper;
    private LogApiWrapper mLogApiWrapper;
    private SecurityApiWrapper mSecurityApiWrapper;
    private BandApiWrapper mBandApiWrapper;
    private CentralConfigApiWrapper mCentralConfigApiWrapper;
    private PatientApiWrapper mPatientApiWrapper;
    private FamilyApiWrapper mFamilyApiWrapper;
    private OrganizationApiWrapper mOrganizationApiWrapper;
    private  CommonApiWrapper mCommonApiWrapper;
    private DashSecurityApiWrapper mDashSecurityApi;
    private HUBAPIWrapper mHUBAPIWrapper;

    private NetworkManager() {
        // The base URL is read from the user configuration during class loading, so Configuration
        // must be usable before NetworkManager is first touched.
        mBasePath = Configuration.getInstance().getUserConfig().getStoredBaseUrl();
        initApiWrappers();
    }

    public static NetworkManager getInstance() {
        if(instance == null) instance = new NetworkManager();
        return instance;
    }


    /**
     * The url is not checked; it is passed unchanged to every wrapper built by initApiWrappers.
     */
    public void setBaseUrl(String url){
        Timber.i("NetworkManager setBaseUrl %s", url);
        this.mBasePath = url;
        initApiWrappers();
    }


    /**
     * Public and safe to call more than once: each call replaces all fourteen wrappers with new
     * objects bound to the current mBasePath and the shared executor.
     */
    public void initApiWrappers() {
        Timber.i("NetworkManager initApiWrappers %s", mBasePath);

        // The first build creates a pool with one thread per available processor, for example 8
        // threads on an 8-core device; later rebuilds reuse it.
        if (mThreadExecutor == null) {
            mThreadExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        }

        mUserApiWrapper = new UserApiWrapper(mThreadExecutor, mBasePath);
        // Unlike the other wrappers, this one takes a third constructor argument, which is passed
        // as null here.
        mConfigApiWrapper = new ConfigApiWrapper(mThreadExecutor, mBasePath, null);
        mSessionApiWrapper = new SessionApiWrapper(mThreadExecutor, mBasePath);
        mLogApiWrapper = new LogApiWrapper(mThreadExecutor, mBasePath);
        mSecurityApiWrapper = new SecurityApiWrapper(mThreadExecutor, mBasePath);
        mCentralConfigApiWrapper = new CentralConfigApiWrapper(mThreadExecutor, mBasePath);
        mBandApiWrapper = new BandApiWrapper(mThreadExecutor, mBasePath);
        mPatientApiWrapper = new PatientApiWrapper(mThreadExecutor, mBasePath);
        mFamilyApiWrapper = new FamilyApiWrapper(mThreadExecutor, mBasePath);
        mOrganizationApiWrapper = new OrganizationApiWrapper(mThreadExecutor, mBasePath);
        mCommonApiWrapper = new CommonApiWrapper(mThreadExecutor, mBasePath);
        mAidApiWrapper = new AidApiWrapper(mThreadExecutor, mBasePath);
        mDashSecurityApi = new DashSecurityApiWrapper(mThreadExecutor, mBasePath);
        mHUBAPIWrapper = new HUBAPIWrapper(mThreadExecutor, mBasePath);

    }

    /**
     * Returns the wrapper from the most recent initApiWrappers call; after setBaseUrl this is a
     * different object than before.
     */
    public UserApiWrapper getUserApiWrapper() {
        return mUserApiWrapper;
    }

    public AidApiWrapper getAidApiWrapper() {
        return mAidApiWrapper;
    }

    public ConfigApiWrapper getConfigApiWrapper(){
        return mConfigApiWrapper;
    }

    public SessionApiWrapper getSessionApiWrapper() {
        return mSessionApiWrapper;
    }

    public LogApiWrapper getLogApiWrapper(){
        return mLogApiWrapper;
    }

    public SecurityApiWrapper getSecurityApiWrapper(){
        return mSecurityApiWrapper;
    }

    public BandApiWrapper getBandApiWrapper() { return mBandApiWrapper; }

    public CentralConfigApiWrapper getmCentralConfigApiWrapper(){
        return mCentralConfigApiWrapper;
    }

    public PatientApiWrapper getPatientApiWrapper() {return mPatientApiWrapper;}

    public FamilyApiWrapper getFamilyApiWrapper() {return mFamilyApiWrapper;}

    public OrganizationApiWrapper getOrganizationApiWrapper() {return  mOrganizationApiWrapper;}

    public CommonApiWrapper getCommonApiWrapper() {return  mCommonApiWrapper;}

    public HUBAPIWrapper getHUBApiWrapper() {return mHUBAPIWrapper;}

    public DashSecurityApiWrapper getDashSecurityApi() {
        return mDashSecurityApi;
    }
}
