<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>登录日志</title></head>
<body>
<h2>登录日志</h2>
<p><a href="${ctx}/loginOk.html">首页</a> | <a href="${ctx}/log/browerInfo.html">浏览器统计</a></p>
<table border="1">
	<tr><th>时间</th><th>用户名</th><th>域名</th><th>代理服务器</th><th>类型</th><th>浏览器</th><th>结果</th></tr>
	<c:forEach items="${list}" var="l">
	<tr><td><fmt:formatDate value="${l.logicDate}" pattern="yyyy-MM-dd HH:mm:ss" /></td><td><c:out value="${l.username}" /></td>
		<td><c:out value="${l.domain}" /></td><td><c:out value="${l.proxyServerIp}" /></td><td><c:out value="${l.logType}" /></td>
		<td><c:out value="${l.userAgent}" /></td><td><c:out value="${l.result}" /></td></tr>
	</c:forEach>
</table>
</body>
</html>
