/*
 * JPA entity for table tb_e_user_logiclog with no fields of its own; its constructors forward to
 * AbstractTbEUserLogiclog.
 */
package net.ralrivel.edupass.manager.web.model.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tb_e_user_logiclog")
public class TbEUserLogiclog extends AbstractTbEUserLogiclog implements Serializable{
	public TbEUserLogiclog() {
	}
	
	public TbEUserLogiclog(final Date logicDate) {
	       super(logicDate);
	}
	
	/**
	 * Takes seventeen values and passes them on in identical order: id is a Long, logicDate and
	 * createDate are Dates, and the other fourteen are Strings, so swapping two of the same type
	 * compiles without error.
	 */
	public TbEUserLogiclog(final Long id, final Date logicDate, final String domain, final String userAgent, final String clientIp,
            final String serverIp, final String username, final String urlInit, final String urlToken,
            final String urlReturn, final String logType, final String url, final String result,
            final String end, final String proxyServerIp, final Date createDate, final String logContent) {
	       super(id, logicDate, domain, userAgent, clientIp, serverIp, username, urlInit, urlToken,
	                urlReturn, logType, url, result, end, proxyServerIp, createDate, logContent);
	}

}
