<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>客户</title></head>
<body>
<h2>客户</h2>
<p><a href="${ctx}/loginOk.html">首页</a> | <a href="${ctx}/customer/customerOpr.html">新增客户</a></p>
<table border="1">
	<tr><th>ID</th><th>客户标识</th><th>名称</th><th>分组</th><th>域名</th><th>主页</th><th>IP</th><th>状态</th><th></th></tr>
	<c:forEach items="${list}" var="cu">
	<tr><td>${cu.id}</td><td><c:out value="${cu.customer}" /></td><td><c:out value="${cu.name}" /></td><td><c:out value="${cu.groupKey}" /></td>
		<td><c:out value="${cu.domainName}" /></td><td><c:out value="${cu.homePage}" /></td><td><c:out value="${cu.ip}" /></td><td>${cu.status}</td>
		<td><a href="${ctx}/customer/edit.html?id=${cu.id}">编辑</a></td></tr>
	</c:forEach>
</table>
</body>
</html>
