/*
 * Holds a user's login and identity details twice over: as typed fields for getters and as a
 * backing JSONObject that toJsonObject returns for sending. The public constructor fills the
 * fields from a received JSON object and keeps that object as the backing store. From then on,
 * each setter writes its field and the matching key into that same object, so the two stay in
 * step. The KEY_ constants name the JSON keys, and other code can use them to read or build the
 * same JSON.
 */
package com.peltabex.netcare.host.objects;

import com.peltabex.netcare.host.constants.HostConstants;
import com.peltabex.netcare.host.helpers.DateHelper;
import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginInfo implements JsonBuilder {

    /**
     * JSON keys for every field. The constructor reads from them and each setter writes under one
     * of them.
     */
    public static final String KEY_FIRST_NAME = "strFirstName";
    public static final String KEY_EMAIL_ADDRESS = "strEmailAdd";
    public static final String KEY_LAST_NAME = "strLastName";
    public static final String KEY_SSN = "strSSN";
    public static final String KEY_DATE_OF_BIRTH = "dtDOB";
    public static final String KEY_PASSWORD = "strPassword";
    public static final String KEY_MIDDLE_NAME = "strMiddleName";
    public static final String KEY_MEMBER_TIN_NUMBER = "strMemTinNbr";
    public static final String KEY_USER_TYPE = "strUserTyp";
    public static final String KEY_USERNAME = "strUserName";

    private String firstName;
    private String email;
    private String lastName;
    private String ssn;
    private String dateOfBirth;
    private String password;
    private String middleName;
    private String memberTinNumber;
    /**
     * Stays 0 when the JSON has no usable integer under KEY_USER_TYPE, so a real 0 cannot be told
     * apart from a missing value.
     */
    private int userType;
    private String userName;

    /**
     * The backing JSON. After the public constructor it is the caller's own object, so setter
     * calls here also change that object.
     */
    private JSONObject jsonObject;


    /**
     * Starts from an empty JSON object. Being private, it can only be called from inside this
     * class.
     */
    private UserLoginInfo() {
        jsonObject = new JSONObject();
    }

    /**
     * Reads each key in its own try block, so a missing or mistyped key leaves only that one field
     * unset and prints a stack trace while the others still load. For example, JSON holding only
     * strFirstName gives a first name, null for the other strings and 0 for userType, and no
     * exception reaches the caller.
     */
    public UserLoginInfo(JSONObject jsonObj) {
        super();
        // Keeps the passed object itself, so toJsonObject later returns it with any setter changes
        // applied on top.
        jsonObject = jsonObj;
        try {
            firstName = jsonObj.getString(KEY_FIRST_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            email = jsonObj.getString(KEY_EMAIL_ADDRESS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lastName = jsonObj.getString(KEY_LAST_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ssn = jsonObj.getString(KEY_SSN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Converts the date from HostConstants.DATE_FORMAT_DOB to HostConstants.DATE_FORMAT for
        // the field only; the backing JSON keeps dtDOB as received. The second catch handles any
        // other failure from DateHelper, which also leaves dateOfBirth null.
        try {
            dateOfBirth = DateHelper.convertDateString(jsonObj.getString(KEY_DATE_OF_BIRTH), HostConstants.DATE_FORMAT_DOB, HostConstants.DATE_FORMAT);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            password = jsonObj.getString(KEY_PASSWORD);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            middleName = jsonObj.getString(KEY_MIDDLE_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            memberTinNumber = jsonObj.getString(KEY_MEMBER_TIN_NUMBER);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // getInt throws when the key is absent or its value cannot be read as an int, and
            // userType then keeps its default of 0.
            userType = jsonObj.getInt(KEY_USER_TYPE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            userName = jsonObj.getString(KEY_USERNAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Each setter sets the field first and then the JSON key. In org.json, putting a null value
     * removes the key rather than storing null.
     */
    public void setFirstName(String firstName) throws JSONException {
        this.firstName = firstName;
        jsonObject.put(KEY_FIRST_NAME, firstName);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) throws JSONException {
        this.email = email;
        jsonObject.put(KEY_EMAIL_ADDRESS, email);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) throws JSONException {
        this.lastName = lastName;
        jsonObject.put(KEY_LAST_NAME, lastName);
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) throws JSONException {
        this.ssn = ssn;
        jsonObject.put(KEY_SSN, ssn);
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Stores the string exactly as given in both places. Unlike the constructor, it converts
     * nothing, so the caller chooses the format.
     */
    public void setDateOfBirth(String dateOfBirth) throws JSONException {
        this.dateOfBirth = dateOfBirth;
        jsonObject.put(KEY_DATE_OF_BIRTH, dateOfBirth);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) throws JSONException {
        this.password = password;
        jsonObject.put(KEY_PASSWORD, password);
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) throws JSONException {
        this.middleName = middleName;
        jsonObject.put(KEY_MIDDLE_NAME, middleName);
    }

    public String getMemberTinNumber() {
        return memberTinNumber;
    }

    public void setMemberTinNumber(String memberTinNumber) throws JSONException {
        this.memberTinNumber = memberTinNumber;
        jsonObject.put(KEY_MEMBER_TIN_NUMBER, memberTinNumber);
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Written to the JSON as a number, not a string.
     */
    public void setUserType(int userType) throws JSONException {
        this.userType = userType;
        jsonObject.put(KEY_USER_TYPE, userType);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) throws JSONException {
        this.userName = userName;
        jsonObject.put(KEY_USERNAME, userName);
    }

    /**
     * Returns the live backing object, not a copy. Edits made to it by a caller do not reach the
     * typed fields.
     */
    @Override
    public JSONObject toJsonObject() {
        return jsonObject;
    }

    /**
     * Has no array form; callers get null.
     */
    @Override
    public JSONArray toJsonArray() {
        return null;
    }
}
