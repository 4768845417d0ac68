/*
 * Holds the fields of a user registration and copies each one into a single JSONObject as it is
 * set, so the object that toJsonObject returns is already the request body. Every setter writes
 * the Java field and then puts the value under its KEY_ constant, while getters read only the
 * fields. A key appears in the JSON only after its setter has run, so fields that are never set
 * are left out of the body rather than sent as null or empty entries.
 */
package com.peltabex.netcare.host.requests.data;

import com.peltabex.netcare.host.interfaces.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class RegisterUserRequestData implements JsonBuilder {
    /**
     * These strings are the key names the server reads, so changing one changes the body sent for
     * that field.
     */
    public static final String KEY_FIRSTNAME = "strFirstName";
    public static final String KEY_MIDDLENAME = "strMiddleName";
    public static final String KEY_LASTNAME = "strLastName";
    public static final String KEY_EMAIL_ADDRESS = "strEmailAdd";
    public static final String KEY_USERNAME = "strUserName";
    public static final String KEY_PASSWORD = "strPassword";
    public static final String KEY_DATE_OF_BIRTH = "strDOB";
    public static final String KEY_SSN = "strSSN";
    public static final String KEY_MEMBER_TIN_NUMBER = "strMemTINNbr";
    /**
     * This is the only key whose value is put as a JSON number, through put(String, int), rather
     * than as a string.
     */
    public static final String KEY_USER_TYPE = "intUserType";
    public static final String KEY_SECRET_QUESTION = "strSecQstion";
    public static final String KEY_SECRET_ANSWER = "strSecAns";

    private String ssn;
    private String memberTinNumber;
    private String firstname;
    private String lastname;
    private String middlename;
    private String emailAddress;
    private String username;
    private String password;
    /**
     * Reads as 0 until setUserType runs, but the key stays absent from the JSON until then.
     */
    private int userType;
    private String secretQuestion;
    private String secretAnswer;
    private String dateOfBirth;
    /**
     * Created once per instance and filled in place by the setters; it is the only state that gets
     * sent.
     */
    private JSONObject jsonObject = new JSONObject();

    public String getSsn() {
        return ssn;
    }

    /**
     * Calling a setter again replaces the earlier value under the same key. Passing null removes
     * the key from the JSON, as org.json put does, while the field becomes null.
     */
    public void setSsn(String ssn) throws JSONException {
        this.ssn = ssn;
        jsonObject.put(KEY_SSN, ssn);
    }

    public String getMemberTinNumber() {
        return memberTinNumber;
    }

    public void setMemberTinNumber(String memberTinNumber) throws JSONException{
        this.memberTinNumber = memberTinNumber;
        jsonObject.put(KEY_MEMBER_TIN_NUMBER, memberTinNumber);
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) throws JSONException{
        this.firstname = firstname;
        jsonObject.put(KEY_FIRSTNAME, firstname);
    }

    public String getMiddlename() {
        return middlename;
    }

    public void setMiddlename(String middlename) throws JSONException{
        this.middlename = middlename;
        jsonObject.put(KEY_MIDDLENAME, middlename);
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) throws JSONException {
        this.lastname = lastname;
        jsonObject.put(KEY_LASTNAME, lastname);
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) throws JSONException {
        this.dateOfBirth = dateOfBirth;
        jsonObject.put(KEY_DATE_OF_BIRTH, dateOfBirth);
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) throws JSONException {
        this.emailAddress = emailAddress;
        jsonObject.put(KEY_EMAIL_ADDRESS, emailAddress);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) throws JSONException{
        this.username = username;
        jsonObject.put(KEY_USERNAME, username);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) throws JSONException{
        this.password = password;
        jsonObject.put(KEY_PASSWORD, password);
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Stores the int directly, so a value of 0 is sent as 0 and is not left out.
     */
    public void setUserType(int userType) throws JSONException{
        this.userType = userType;
        jsonObject.put(KEY_USER_TYPE, userType);
    }

    public String getSecretQuestion() {
        return secretQuestion;
    }

    public void setSecretQuestion(String secretQuestion) throws JSONException{
        this.secretQuestion = secretQuestion;
        jsonObject.put(KEY_SECRET_QUESTION, secretQuestion);
    }

    public String getSecretAnswer() {
        return secretAnswer;
    }

    public void setSecretAnswer(String secretAnswer) throws JSONException{
        this.secretAnswer = secretAnswer;
        jsonObject.put(KEY_SECRET_ANSWER, secretAnswer);
    }

    @Override
    public JSONObject toJsonObject() {
        return jsonObject;
    }

    @Override
    public JSONArray toJsonArray() {
        return null;
    }
}
