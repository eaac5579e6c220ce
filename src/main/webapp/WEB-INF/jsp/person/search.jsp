<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>教育通帐号</title></head>
<body>
<h2>最新的教育通帐号</h2>
<p><a href="${ctx}/loginOk.html">首页</a> | <a href="${ctx}/person.html">新增帐号</a> | <a href="${ctx}/importUser.html">导入帐号</a></p>
<table border="1">
	<tr><th>ID</th><th>用户名</th><th>客户</th><th>状态</th><th></th></tr>
	<c:forEach items="${persons}" var="p">
	<tr><td>${p.id}</td><td><c:out value="${p.userName}" /></td><td><c:out value="${p.customer}" /></td><td>${p.status}</td>
		<td><a href="${ctx}/person.html?id=${p.id}">编辑</a></td></tr>
	</c:forEach>
</table>
</body>
</html>
