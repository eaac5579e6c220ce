/*
 * Maps tb_e_userinfo, forty profile columns plus id, for a concrete subclass, and JPA reads and
 * writes each column through its annotated getter and setter. Several facts are stored twice, as a
 * code and as a text: nation, education, technical, province, city, county, university and
 * solution. Nothing here keeps the two halves of each pair consistent. Only createDate is a Date;
 * every other field, birthday included, is a String. The identity column supplies id, so neither
 * constructor takes it.
 */
package net.ralrivel.edupass.manager.web.model.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * TbEUserinfo 实体的映射基类：字段、构造器和访问方法，表 tb_e_userinfo。
 */
@MappedSuperclass
public abstract class AbstractTbEUserinfo implements java.io.Serializable {

	// Fields

	private Long id;
	/**
	 * A plain String, as in tb_e_user and tb_e_user_system; no mapped association links these
	 * tables, so rows match only by equal text.
	 */
	private String customer;
	/**
	 * A separate column from tb_e_user.user_name; this mapping does not require that a matching
	 * account exists.
	 */
	private String userName;
	private String trueName;
	/**
	 * cardType, cardName and cardNo are three independent columns, and none of them is checked or
	 * normalized here.
	 */
	private String cardType;
	private String cardName;
	private String cardNo;
	/**
	 * A String, so whatever encoding the caller uses is stored unchanged.
	 */
	private String sex;
	/**
	 * The code and the text are set separately, so updating nationCode alone leaves nation showing
	 * the old value.
	 */
	private String nationCode;
	private String nation;
	private String email;
	/**
	 * Text, not a Date, so JPA applies no temporal conversion. Sorting by it follows date order
	 * only if every value uses one padded format: "1990-03-05" sorts before "1990-11-20", but
	 * "1990-3-5" sorts after it, because the character '3' is greater than '1'.
	 */
	private String birthday;
	/**
	 * telephone, mobile, fax, qq and imNo are Strings, so a leading zero, as in a number starting
	 * 010, is kept where a numeric type would drop it.
	 */
	private String telephone;
	private String mobile;
	private String fax;
	private String qq;
	private String imNo;
	/**
	 * Works like the nation pair: changing educationCode does not update education.
	 */
	private String educationCode;
	private String education;
	private String school;
	private String profession;
	/**
	 * technicalCode and technical are also set one at a time, with no check between them.
	 */
	private String technicalCode;
	private String technical;
	/**
	 * The only Date field; it is mapped as TIMESTAMP below, so it keeps the time of day.
	 */
	private Date createDate;
	private String creater;
	/**
	 * A String here but a Long in tb_e_user, so comparing or copying status between the two needs
	 * conversion.
	 */
	private String status;
	private String unit;
	/**
	 * Province, city and county each store a code and a name, and nothing here checks that a city
	 * code lies within the stored province.
	 */
	private String provinceCode;
	private String province;
	private String cityCode;
	private String city;
	private String countyCode;
	private String county;
	/**
	 * Kept as a String, so a leading zero survives.
	 */
	private String postCode;
	private String postAddress;
	private String introduction;
	private String businessInfoCode;
	/**
	 * A String column, separate from the numeric primary key id; it is paired with university the
	 * same way as the other code and text pairs.
	 */
	private String universityId;
	private String university;
	/**
	 * A String, paired with solution and set independently of it.
	 */
	private String solutionId;
	private String solution;

	// Constructors

	/** default constructor */
	public AbstractTbEUserinfo() {
	}

	/**
	 * Sets only userName, createDate, creater and status; id and the other thirty-six fields stay
	 * null.
	 */
	public AbstractTbEUserinfo(final String userName, final Date createDate, final String creater, final String status) {
		this.userName = userName;
		this.createDate = createDate;
		this.creater = creater;
		this.status = status;
	}

	/**
	 * Takes all forty non-id fields in declaration order. Every parameter except createDate is a
	 * String, so the compiler cannot catch two swapped arguments, for example nationCode and
	 * nation.
	 */
	public AbstractTbEUserinfo(final String customer, final String userName, final String trueName, final String cardType, final String cardName, final String cardNo, final String sex, final String nationCode, final String nation, final String email, final String birthday, final String telephone, final String mobile, final String fax, final String qq, final String imNo, final String educationCode, final String education, final String school, final String profession, final String technicalCode, final String technical, final Date createDate, final String creater, final String status, final String unit, final String provinceCode, final String province, final String cityCode, final String city, final String countyCode, final String county, final String postCode, final String postAddress, final String introduction, final String businessInfoCode, final String universityId, final String university, final String solutionId, final String solution) {
		this.customer = customer;
		this.userName = userName;
		this.trueName = trueName;
		this.cardType = cardType;
		this.cardName = cardName;
		this.cardNo = cardNo;
		this.sex = sex;
		this.nationCode = nationCode;
		this.nation = nation;
		this.email = email;
		this.birthday = birthday;
		this.telephone = telephone;
		this.mobile = mobile;
		this.fax = fax;
		this.qq = qq;
		this.imNo = imNo;
		this.educationCode = educationCode;
		this.education = education;
		this.school = school;
		this.profession = profession;
		this.technicalCode = technicalCode;
		this.technical = technical;
		this.createDate = createDate;
		this.creater = creater;
		this.status = status;
		this.unit = unit;
		this.provinceCode = provinceCode;
		this.province = province;
		this.cityCode = cityCode;
		this.city = city;
		this.countyCode = countyCode;
		this.county = county;
		this.postCode = postCode;
		this.postAddress = postAddress;
		this.introduction = introduction;
		this.businessInfoCode = businessInfoCode;
		this.universityId = universityId;
		this.university = university;
		this.solutionId = solutionId;
		this.solution = solution;
	}

	// Property accessors
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return this.id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	@Column(name = "customer")
	public String getCustomer() {
		return this.customer;
	}

	public void setCustomer(final String customer) {
		this.customer = customer;
	}

	@Column(name = "user_name")
	public String getUserName() {
		return this.userName;
	}

	public void setUserName(final String userName) {
		this.userName = userName;
	}

	@Column(name = "true_name")
	public String getTrueName() {
		return this.trueName;
	}

	public void setTrueName(final String trueName) {
		this.trueName = trueName;
	}

	@Column(name = "card_type")
	public String getCardType() {
		return this.cardType;
	}

	public void setCardType(final String cardType) {
		this.cardType = cardType;
	}

	@Column(name = "card_name")
	public String getCardName() {
		return this.cardName;
	}

	public void setCardName(final String cardName) {
		this.cardName = cardName;
	}

	@Column(name = "card_no")
	public String getCardNo() {
		return this.cardNo;
	}

	public void setCardNo(final String cardNo) {
		this.cardNo = cardNo;
	}

	@Column(name = "sex")
	public String getSex() {
		return this.sex;
	}

	public void setSex(final String sex) {
		this.sex = sex;
	}

	@Column(name = "nation_code")
	public String getNationCode() {
		return this.nationCode;
	}

	public void setNationCode(final String nationCode) {
		this.nationCode = nationCode;
	}

	@Column(name = "nation")
	public String getNation() {
		return this.nation;
	}

	public void setNation(final String nation) {
		this.nation = nation;
	}

	@Column(name = "email")
	public String getEmail() {
		return this.email;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	@Column(name = "birthday")
	public String getBirthday() {
		return this.birthday;
	}

	public void setBirthday(final String birthday) {
		this.birthday = birthday;
	}

	@Column(name = "telephone")
	public String getTelephone() {
		return this.telephone;
	}

	public void setTelephone(final String telephone) {
		this.telephone = telephone;
	}

	@Column(name = "mobile")
	public String getMobile() {
		return this.mobile;
	}

	public void setMobile(final String mobile) {
		this.mobile = mobile;
	}

	@Column(name = "fax")
	public String getFax() {
		return this.fax;
	}

	public void setFax(final String fax) {
		this.fax = fax;
	}

	@Column(name = "qq")
	public String getQq() {
		return this.qq;
	}

	public void setQq(final String qq) {
		this.qq = qq;
	}

	@Column(name = "im_no")
	public String getImNo() {
		return this.imNo;
	}

	public void setImNo(final String imNo) {
		this.imNo = imNo;
	}

	@Column(name = "education_code")
	public String getEducationCode() {
		return this.educationCode;
	}

	public void setEducationCode(final String educationCode) {
		this.educationCode = educationCode;
	}

	@Column(name = "education")
	public String getEducation() {
		return this.education;
	}

	public void setEducation(final String education) {
		this.education = education;
	}

	@Column(name = "school")
	public String getSchool() {
		return this.school;
	}

	public void setSchool(final String school) {
		this.school = school;
	}

	@Column(name = "profession")
	public String getProfession() {
		return this.profession;
	}

	public void setProfession(final String profession) {
		this.profession = profession;
	}

	@Column(name = "technical_code")
	public String getTechnicalCode() {
		return this.technicalCode;
	}

	public void setTechnicalCode(final String technicalCode) {
		this.technicalCode = technicalCode;
	}

	@Column(name = "technical")
	public String getTechnical() {
		return this.technical;
	}

	public void setTechnical(final String technical) {
		this.technical = technical;
	}

	/**
	 * TIMESTAMP rather than DATE, so the time part of the creation moment is stored as well.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "create_date")
	public Date getCreateDate() {
		return this.createDate;
	}

	public void setCreateDate(final Date createDate) {
		this.createDate = createDate;
	}

	@Column(name = "creater")
	public String getCreater() {
		return this.creater;
	}

	public void setCreater(final String creater) {
		this.creater = creater;
	}

	@Column(name = "status")
	public String getStatus() {
		return this.status;
	}

	public void setStatus(final String status) {
		this.status = status;
	}

	@Column(name = "unit")
	public String getUnit() {
		return this.unit;
	}

	public void setUnit(final String unit) {
		this.unit = unit;
	}

	@Column(name = "province_code")
	public String getProvinceCode() {
		return this.provinceCode;
	}

	public void setProvinceCode(final String provinceCode) {
		this.provinceCode = provinceCode;
	}

	@Column(name = "province")
	public String getProvince() {
		return this.province;
	}

	public void setProvince(final String province) {
		this.province = province;
	}

	@Column(name = "city_code")
	public String getCityCode() {
		return this.cityCode;
	}

	public void setCityCode(final String cityCode) {
		this.cityCode = cityCode;
	}

	@Column(name = "city")
	public String getCity() {
		return this.city;
	}

	public void setCity(final String city) {
		this.city = city;
	}

	@Column(name = "county_code")
	public String getCountyCode() {
		return this.countyCode;
	}

	public void setCountyCode(final String countyCode) {
		this.countyCode = countyCode;
	}

	@Column(name = "county")
	public String getCounty() {
		return this.county;
	}

	public void setCounty(final String county) {
		this.county = county;
	}

	@Column(name = "post_code")
	public String getPostCode() {
		return this.postCode;
	}

	public void setPostCode(final String postCode) {
		this.postCode = postCode;
	}

	@Column(name = "post_address")
	public String getPostAddress() {
		return this.postAddress;
	}

	public void setPostAddress(final String postAddress) {
		this.postAddress = postAddress;
	}

	@Column(name = "introduction")
	public String getIntroduction() {
		return this.introduction;
	}

	public void setIntroduction(final String introduction) {
		this.introduction = introduction;
	}

	@Column(name = "business_info_code")
	public String getBusinessInfoCode() {
		return this.businessInfoCode;
	}

	public void setBusinessInfoCode(final String businessInfoCode) {
		this.businessInfoCode = businessInfoCode;
	}

	@Column(name = "university_id")
	public String getUniversityId() {
		return this.universityId;
	}

	public void setUniversityId(final String universityId) {
		this.universityId = universityId;
	}

	@Column(name = "university")
	public String getUniversity() {
		return this.university;
	}

	public void setUniversity(final String university) {
		this.university = university;
	}

	@Column(name = "solution_id")
	public String getSolutionId() {
		return this.solutionId;
	}

	public void setSolutionId(final String solutionId) {
		this.solutionId = solutionId;
	}

	@Column(name = "solution")
	public String getSolution() {
		return this.solution;
	}

	public void setSolution(final String solution) {
		this.solution = solution;
	}
}
