/*
 * Chooses one UserTypeBase implementation from the configured user type string and keeps it in a
 * lazily created singleton. The choice is made once, in the constructor. clearInstance drops the
 * cached factory, so the next getInstance reads the configuration again and may pick a different
 * implementation.
 */
package com.ixrevo.managers;

import com.ixrevo.configuration.Configuration;

public class UserTypeFactory {

    /*User Type Constant*/
    public static final String USER_TYPE_FAMILY = "FAMILY";
    public static final String USER_TYPE_AID = "DEVICE";
    public static final String USER_TYPE_HUB = "HUB";



    /*API implementation matching the configured user type*/
    UserTypeBase userTypeApi;

    /**
     * Each branch reads the user type again and compares it with one of the three constants. A
     * value matching none of them leaves userTypeApi null, and getUserTypeApi then returns null.
     */
    private UserTypeFactory(){
        if(Configuration.getInstance().getUserConfig().getUserType().equals(USER_TYPE_FAMILY)){
            userTypeApi = new UserTypeFamily();
        }else if(Configuration.getInstance().getUserConfig().getUserType().equals(USER_TYPE_AID)){
            userTypeApi = new UserTypeAid();
        }else if(Configuration.getInstance().getUserConfig().getUserType().equals(USER_TYPE_HUB)){
            userTypeApi = new UserTypeHUB();
        }
    }

    private static UserTypeFactory instance;


    public static void clearInstance(){
        instance = null;
    }


    public static UserTypeFactory getInstance() {
        if(instance==null) {
            instance = new UserTypeFactory();
        }
        return instance;
    }

    public UserTypeBase getUserTypeApi() {
        return userTypeApi;
    }
}
