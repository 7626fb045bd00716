/*
 * Holds one customer record as Gson reads it from JSON and writes it back, each field bound to its
 * key by SerializedName. No field is computed or checked here. Each setter stores what it is given
 * and each getter hands that back, so any rule between fields is kept by the code that fills the
 * object. Serializable lets the whole record be put into an Intent or Bundle.
 */
package com.example.user.cropsappenterprise.Pojo.Customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * customerId is "-1" for a customer the server has not stored yet.
 */
public class Customer implements Serializable {

    /**
     * A String here, while Quotation and SalesOrder hold customerId as Integer, so moving an id
     * between them needs a conversion.
     */
    @SerializedName("customerId")
    @Expose
    private String customerId;
    /**
     * Kept apart from customerId, and nothing here ties the two together.
     */
    @SerializedName("displayId")
    @Expose
    private String displayId;
    @SerializedName("customerType")
    @Expose
    private String customerType;
    /**
     * The keys creaditLimit and creaditDays must keep this exact spelling, because Gson matches
     * the JSON key letter for letter. Renaming only the Java field changes nothing in the JSON,
     * while changing the annotation would.
     */
    @SerializedName("creaditLimit")
    @Expose
    private Integer creaditLimit;
    /**
     * Held as a String, not a Boolean, so whatever text the server or the form uses is carried as
     * it stands.
     */
    @SerializedName("paymentOnDelivery")
    @Expose
    private String paymentOnDelivery;
    @SerializedName("creaditDays")
    @Expose
    private Integer creaditDays;
    /**
     * A field of its own; nothing here derives it from creaditLimit or updates it when that limit
     * changes.
     */
    @SerializedName("availableCredit")
    @Expose
    private Integer availableCredit;
    /**
     * Like every Integer field here, this is null until set or read, and it is null when the key
     * is missing from the JSON.
     */
    @SerializedName("companyId")
    @Expose
    private Integer companyId;
    /**
     * The name comes in three separate parts, and no full name is built from them here.
     */
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("middleName")
    @Expose
    private String middleName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Stored as text, which keeps a leading zero or a plus sign that an Integer would drop.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * dob is kept as text in whatever format it arrives, and age is stored on its own, so neither
     * one updates the other.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("age")
    @Expose
    private Integer age;
    /**
     * Holds whole numbers only; Gson cannot read a fractional value such as 2.5 into an Integer,
     * and the parse fails.
     */
    @SerializedName("sizeFarm")
    @Expose
    private Integer sizeFarm;
    @SerializedName("divided")
    @Expose
    private String divided;
    @SerializedName("addr1")
    @Expose
    private String addr1;
    @SerializedName("addr2")
    @Expose
    private String addr2;
    @SerializedName("taluka")
    @Expose
    private String taluka;
    @SerializedName("district")
    @Expose
    private String district;
    /**
     * Stored as a number, so Gson writes it to JSON without quotes.
     */
    @SerializedName("pincode")
    @Expose
    private Integer pincode;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * A whole number like the other Integer fields, and null when absent.
     */
    @SerializedName("confirPer")
    @Expose
    private Integer confirPer;

    /**
     * Getters return the stored reference itself. A field left null is left out of the JSON when
     * Gson runs with its default of skipping nulls.
     */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public Integer getCreaditLimit() {
        return creaditLimit;
    }

    public void setCreaditLimit(Integer creaditLimit) {
        this.creaditLimit = creaditLimit;
    }

    public String getPaymentOnDelivery() {
        return paymentOnDelivery;
    }

    public void setPaymentOnDelivery(String paymentOnDelivery) {
        this.paymentOnDelivery = paymentOnDelivery;
    }

    public Integer getCreaditDays() {
        return creaditDays;
    }

    public void setCreaditDays(Integer creaditDays) {
        this.creaditDays = creaditDays;
    }

    public Integer getAvailableCredit() {
        return availableCredit;
    }

    public void setAvailableCredit(Integer availableCredit) {
        this.availableCredit = availableCredit;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getSizeFarm() {
        return sizeFarm;
    }

    public void setSizeFarm(Integer sizeFarm) {
        this.sizeFarm = sizeFarm;
    }

    public String getDivided() {
        return divided;
    }

    public void setDivided(String divided) {
        this.divided = divided;
    }

    public String getAddr1() {
        return addr1;
    }

    public void setAddr1(String addr1) {
        this.addr1 = addr1;
    }

    public String getAddr2() {
        return addr2;
    }

    public void setAddr2(String addr2) {
        this.addr2 = addr2;
    }

    public String getTaluka() {
        return taluka;
    }

    public void setTaluka(String taluka) {
        this.taluka = taluka;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public Integer getPincode() {
        return pincode;
    }

    public void setPincode(Integer pincode) {
        this.pincode = pincode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getConfirPer() {
        return confirPer;
    }

    public void setConfirPer(Integer confirPer) {
        this.confirPer = confirPer;
    }
}
