<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>教育通帐号</title></head>
<body>
<h2>教育通帐号</h2>
<p><a href="${ctx}/loginOk.html">首页</a></p>
<form action="${ctx}/person/searchUser.html" method="get">
	客户 <select name="customer">
		<c:forEach items="${customerMap}" var="m"><option value="<c:out value="${m.key}" />" ${m.key == queryModel.customer ? 'selected' : ''}><c:out value="${m.value}" /></option></c:forEach>
	</select>
	用户名 <input type="text" name="userName" value="<c:out value="${queryModel.userName}" />">
	状态 <input type="text" name="status" size="3" value="${queryModel.status}">
	页 <input type="text" name="pageNo" size="3" value="${queryModel.pageNo}">
	每页 <input type="text" name="pageSize" size="3" value="${queryModel.pageSize}">
	<input type="submit" value="查询">
</form>
<table border="1">
	<tr><th>ID</th><th>用户名</th><th>客户</th><th>状态</th><th></th></tr>
	<c:forEach items="${persons}" var="p">
	<tr><td>${p.id}</td><td><c:out value="${p.userName}" /></td><td><c:out value="${p.customer}" /></td><td>${p.status}</td>
		<td><a href="${ctx}/user/edit.html?customer=<c:out value="${p.customer}" />&username=<c:out value="${p.userName}" />">查看</a>
		| <a href="${ctx}/person/userinfo.html?customer=<c:out value="${p.customer}" />&username=<c:out value="${p.userName}" />">用户信息</a></td></tr>
	</c:forEach>
</table>
</body>
</html>
