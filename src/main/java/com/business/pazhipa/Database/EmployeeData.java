/*
 * Carries one person's account, identity, bank and business details as twenty-five String fields,
 * each with a getter and a setter. Values go in either all at once through the positional
 * constructor, or one by one through setters after the empty constructor. Nothing is checked,
 * trimmed or derived, so each getter returns exactly what was last stored.
 */
package com.business.pazhipa.Database;

public class EmployeeData {
    /**
     * Every field is a String, including numbers such as MOBILE, ACCOUNTNO and TEAMMEMBERSIZE.
     * This keeps leading zeros intact, but any arithmetic needs parsing, and Integer.parseInt
     * throws NumberFormatException on an empty or non-numeric value. The fields are
     * package-private, so code in this package can bypass the accessors.
     */
    String EMPID, NAME, EMAIL, MOBILE, LOCATION, USERNAME, PASSWORD, DESIGNATION, WHATAPPNO, ADHARNO, PANCARDNO, ARIAREDIUS, BANKNAME, ACCOUNTNO, IFSCCODE, BUSINESSNAME, BUSINESSWEBSITE, BUSINESSLOCATION, BUSINESSMOBILE, BUSINESSEMAIL, SERVICEPROVIDED, SERVICESNAME, TEAMMEMBERSIZE, OFFICETYPE,BUILDER_TYPE;

    /**
     * Arguments are assigned strictly by position, and all twenty-five are Strings, so passing two
     * in the wrong order still compiles and silently stores each under the other's field. For
     * example, swapping the EMAIL and MOBILE arguments puts the phone number in EMAIL, so call
     * sites must follow this parameter order.
     */
    public EmployeeData(String EMPID, String NAME, String EMAIL, String MOBILE, String LOCATION, String USERNAME, String PASSWORD, String DESIGNATION, String WHATAPPNO, String ADHARNO, String PANCARDNO, String ARIAREDIUS, String BANKNAME, String ACCOUNTNO, String IFSCCODE, String BUSINESSNAME, String BUSINESSWEBSITE, String BUSINESSLOCATION, String BUSINESSMOBILE, String BUSINESSEMAIL, String SERVICEPROVIDED, String SERVICESNAME, String TEAMMEMBERSIZE, String OFFICETYPE,String BUILDER_TYPE) {
        this.EMPID = EMPID;
        this.NAME = NAME;
        this.EMAIL = EMAIL;
        this.MOBILE = MOBILE;
        this.LOCATION = LOCATION;
        this.USERNAME = USERNAME;
        this.PASSWORD = PASSWORD;
        this.DESIGNATION = DESIGNATION;
        this.WHATAPPNO = WHATAPPNO;
        this.ADHARNO = ADHARNO;
        this.PANCARDNO = PANCARDNO;
        this.ARIAREDIUS = ARIAREDIUS;
        this.BANKNAME = BANKNAME;
        this.ACCOUNTNO = ACCOUNTNO;
        this.IFSCCODE = IFSCCODE;
        this.BUSINESSNAME = BUSINESSNAME;
        this.BUSINESSWEBSITE = BUSINESSWEBSITE;
        this.BUSINESSLOCATION = BUSINESSLOCATION;
        this.BUSINESSMOBILE = BUSINESSMOBILE;
        this.BUSINESSEMAIL = BUSINESSEMAIL;
        this.SERVICEPROVIDED = SERVICEPROVIDED;
        this.SERVICESNAME = SERVICESNAME;
        this.TEAMMEMBERSIZE = TEAMMEMBERSIZE;
        this.OFFICETYPE = OFFICETYPE;
        this.BUILDER_TYPE = BUILDER_TYPE;
    }

    /**
     * Leaves every field null, so each getter returns null until its matching setter runs, and a
     * caller building the object this way must fill every field it later reads.
     */
    public EmployeeData() {
    }

    public String getEMPID() {
        return EMPID;
    }

    /**
     * The accessors are not grouped by field, so setEMAIL sits beside getEMPID and setEMPID beside
     * getEMAIL, but each one still touches only its own field.
     */
    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMPID(String EMPID) {
        this.EMPID = EMPID;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }

    public String getDESIGNATION() {
        return DESIGNATION;
    }

    public void setDESIGNATION(String DESIGNATION) {
        this.DESIGNATION = DESIGNATION;
    }

    public String getWHATAPPNO() {
        return WHATAPPNO;
    }

    /**
     * The parameter is lower case, so it does not shadow the field and needs no this prefix,
     * because Java names are case-sensitive.
     */
    public void setWHATAPPNO(String whatappno) {
        WHATAPPNO = whatappno;
    }

    public String getADHARNO() {
        return ADHARNO;
    }

    public void setADHARNO(String ADHARNO) {
        this.ADHARNO = ADHARNO;
    }

    public String getPANCARDNO() {
        return PANCARDNO;
    }

    public void setPANCARDNO(String PANCARDNO) {
        this.PANCARDNO = PANCARDNO;
    }

    /**
     * Getter and setter names match their field names letter for letter, as with every accessor in
     * this class, including this spelling.
     */
    public String getARIAREDIUS() {
        return ARIAREDIUS;
    }

    public void setARIAREDIUS(String ARIAREDIUS) {
        this.ARIAREDIUS = ARIAREDIUS;
    }

    public String getBANKNAME() {
        return BANKNAME;
    }

    public void setBANKNAME(String BANKNAME) {
        this.BANKNAME = BANKNAME;
    }

    public String getACCOUNTNO() {
        return ACCOUNTNO;
    }

    public void setACCOUNTNO(String ACCOUNTNO) {
        this.ACCOUNTNO = ACCOUNTNO;
    }

    public String getIFSCCODE() {
        return IFSCCODE;
    }

    public void setIFSCCODE(String IFSCCODE) {
        this.IFSCCODE = IFSCCODE;
    }

    public String getBUSINESSNAME() {
        return BUSINESSNAME;
    }

    public void setBUSINESSNAME(String BUSINESSNAME) {
        this.BUSINESSNAME = BUSINESSNAME;
    }

    public String getBUSINESSWEBSITE() {
        return BUSINESSWEBSITE;
    }

    public void setBUSINESSWEBSITE(String BUSINESSWEBSITE) {
        this.BUSINESSWEBSITE = BUSINESSWEBSITE;
    }

    public String getBUSINESSLOCATION() {
        return BUSINESSLOCATION;
    }

    public void setBUSINESSLOCATION(String BUSINESSLOCATION) {
        this.BUSINESSLOCATION = BUSINESSLOCATION;
    }

    public String getBUSINESSMOBILE() {
        return BUSINESSMOBILE;
    }

    public void setBUSINESSMOBILE(String BUSINESSMOBILE) {
        this.BUSINESSMOBILE = BUSINESSMOBILE;
    }

    public String getBUSINESSEMAIL() {
        return BUSINESSEMAIL;
    }

    public void setBUSINESSEMAIL(String BUSINESSEMAIL) {
        this.BUSINESSEMAIL = BUSINESSEMAIL;
    }

    public String getSERVICEPROVIDED() {
        return SERVICEPROVIDED;
    }

    public void setSERVICEPROVIDED(String SERVICEPROVIDED) {
        this.SERVICEPROVIDED = SERVICEPROVIDED;
    }

    public String getSERVICESNAME() {
        return SERVICESNAME;
    }

    public void setSERVICESNAME(String SERVICESNAME) {
        this.SERVICESNAME = SERVICESNAME;
    }

    public String getTEAMMEMBERSIZE() {
        return TEAMMEMBERSIZE;
    }

    public void setTEAMMEMBERSIZE(String TEAMMEMBERSIZE) {
        this.TEAMMEMBERSIZE = TEAMMEMBERSIZE;
    }

    public String getOFFICETYPE() {
        return OFFICETYPE;
    }

    public void setOFFICETYPE(String OFFICETYPE) {
        this.OFFICETYPE = OFFICETYPE;
    }

    /**
     * BUILDER_TYPE is the last constructor parameter, so it is the twenty-fifth positional
     * argument.
     */
    public String getBUILDER_TYPE() {
        return BUILDER_TYPE;
    }

    public void setBUILDER_TYPE(String BUILDER_TYPE) {
        this.BUILDER_TYPE = BUILDER_TYPE;
    }
}
