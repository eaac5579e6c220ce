<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>后台帐号</title></head>
<body>
<h2>后台帐号</h2>
<p><a href="${ctx}/loginOk.html">首页</a> | <a href="${ctx}/usersys/userOpr.html">新增</a></p>
<table border="1">
	<tr><th>ID</th><th>用户名</th><th>姓名</th><th>客户</th><th>角色</th><th>状态</th></tr>
	<c:forEach items="${dataList}" var="u">
	<tr><td>${u.id}</td><td><c:out value="${u.userName}" /></td><td><c:out value="${u.trueName}" /></td>
		<td><c:out value="${u.customer}" /></td><td><c:out value="${u.roleType}" /></td><td>${u.status}</td></tr>
	</c:forEach>
</table>
</body>
</html>
