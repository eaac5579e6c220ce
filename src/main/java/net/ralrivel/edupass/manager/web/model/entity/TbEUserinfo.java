/*
 * JPA entity for table tb_e_userinfo with no fields of its own. Both constructors pass their
 * arguments to AbstractTbEUserinfo in the order received, and the no-argument one is there for
 * JPA.
 */
package net.ralrivel.edupass.manager.web.model.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tb_e_userinfo")
public class TbEUserinfo extends AbstractTbEUserinfo implements Serializable{
	public TbEUserinfo() {
	}
	
	/**
	 * Takes createDate as a java.sql.Timestamp, while the full constructor takes a java.util.Date;
	 * Timestamp is a subclass of Date, so a Timestamp can also be passed to the full form.
	 */
	public TbEUserinfo(final String userName, final Timestamp createDate, final String creater, final String status) {
	       super(userName, createDate, creater, status);
	}
	
	/**
	 * Takes forty values in which createDate is the one Date and the rest are Strings, so only
	 * position checks the order. Code and name pairs such as nationCode and nation or provinceCode
	 * and province sit next to each other and are easy to swap.
	 */
	public TbEUserinfo(final String customer, final String userName, final String trueName, final String cardType,
			final String cardName, final String cardNo, final String sex, final String nationCode, String nation,
			final String email, final String birthday, final String telephone, final String mobile, final String fax,
			final String qq, final String imNo, final String educationCode, final String education, final String school,
			final String profession, final String technicalCode, final String technical, final Date createDate,
			final String creater, final String status, final String unit, final String provinceCode,
			final String province, final String cityCode, final String city, final String countyCode,
			final String county, final String postCode, final String postAddress, final String introduction,
			final String businessInfoCode, final String universityId, final String university, final String solutionId,
			final String solution) {
	       super(customer, userName, trueName, cardType, cardName, cardNo, sex, nationCode, nation,
					email, birthday, telephone, mobile, fax, qq, imNo, educationCode, education, school, profession,
					technicalCode, technical, createDate, creater, status, unit, provinceCode, province, cityCode,
					city, countyCode, county, postCode, postAddress, introduction, businessInfoCode, universityId,
					university, solutionId, solution);
	}
	
	
}
