/*
 * Plain holder for a user's profile and account fields, all kept as strings. Each field has a
 * getter and setter, except token, which can only be set. No value is checked or converted:
 * setters store what they receive, null included, and toString joins the fields into one line.
 */
package com.norvonor.model;

public class User {
	private String uid;
	private String mobile; 
	private String name; 
	private String gender; 
	private String city;
	private String provinceCode; 
	private String cityCode;
	private String signature; 
	private String occupation; 
	private String college;
	private String email;
	private String avatar; 
	/**
	 * Kept as text, so any arithmetic on the sum needs the caller to parse it first.
	 */
	private String goldSum;  
	private String psw;
	private String token;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getCollege() {
		return college;
	}

	public void setCollege(String college) {
		this.college = college;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getGoldSum() {
		return goldSum;
	}

	public void setGoldSum(String goldSum) {
		this.goldSum = goldSum;
	}

	public String getPsw() {
		return psw;
	}

	public void setPsw(String psw) {
		this.psw = psw;
	}

	/**
	 * token has only this setter; nothing in the class reads it back.
	 */
	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String toString() {
		// Builds one line from every field except token, in declaration order, psw included.
		return "User [uid=" + uid + ", mobile=" + mobile + ", name=" + name
				+ ", gender=" + gender + ", city=" + city + ", provinceCode="
				+ provinceCode + ", cityCode=" + cityCode + ", signature="
				+ signature + ", occupation=" + occupation + ", college="
				+ college + ", email=" + email + ", avatar=" + avatar
				+ ", goldSum=" + goldSum + ", psw=" + psw + "]";
	}
}
