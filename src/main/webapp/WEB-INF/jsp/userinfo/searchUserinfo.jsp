<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>用户信息</title></head>
<body>
<h2>用户信息</h2>
<p><a href="${ctx}/loginOk.html">首页</a></p>
<form action="${ctx}/userinfo/searchUserinfo.html" method="get">
	客户 <select name="customer">
		<c:forEach items="${customerMap}" var="m"><option value="<c:out value="${m.key}" />" ${m.key == queryModel.customer ? 'selected' : ''}><c:out value="${m.value}" /></option></c:forEach>
	</select>
	页 <input type="text" name="pageNo" size="3" value="${queryModel.pageNo}">
	每页 <input type="text" name="pageSize" size="3" value="${queryModel.pageSize}">
	<input type="submit" value="查询">
</form>
<table border="1">
	<tr><th>ID</th><th>客户</th><th>用户名</th><th>姓名</th><th>手机</th><th>邮箱</th><th>状态</th><th></th></tr>
	<c:forEach items="${dataList}" var="u">
	<tr><td>${u.id}</td><td><c:out value="${u.customer}" /></td><td><c:out value="${u.userName}" /></td><td><c:out value="${u.trueName}" /></td>
		<td><c:out value="${u.mobile}" /></td><td><c:out value="${u.email}" /></td><td><c:out value="${u.status}" /></td>
		<td><a href="${ctx}/person/userinfo.html?customer=<c:out value="${u.customer}" />&username=<c:out value="${u.userName}" />">编辑</a>
			| <a href="${ctx}/userinfo.html?id=${u.id}">流程编辑</a></td></tr>
	</c:forEach>
</table>
</body>
</html>
