<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>教育通帐号</title></head>
<body>
<h2>教育通帐号</h2>
<p><a href="${ctx}/person/searchUser.html">帐号列表</a></p>
<table border="1">
	<tr><th>ID</th><td>${person.id}</td></tr>
	<tr><th>用户名</th><td><c:out value="${person.userName}" /></td></tr>
	<tr><th>域名</th><td><c:out value="${person.domain}" /></td></tr>
	<tr><th>客户</th><td><c:out value="${person.customer}" /></td></tr>
	<tr><th>状态</th><td>${person.status}</td></tr>
</table>
</body>
</html>
