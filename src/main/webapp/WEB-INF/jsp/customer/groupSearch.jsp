<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>客户分组</title></head>
<body>
<h2>客户分组</h2>
<p><a href="${ctx}/loginOk.html">首页</a></p>
<form action="${ctx}/customer/groupSearch.html" method="get">
	分组名称 <input type="text" name="groupName" value="<c:out value="${param.groupName}" />"> <input type="submit" value="查询">
</form>
<table border="1">
	<tr><th>ID</th><th>分组标识</th><th>分组名称</th></tr>
	<c:forEach items="${list}" var="g">
	<tr><td>${g.id}</td><td><c:out value="${g.groupKey}" /></td><td><c:out value="${g.groupName}" /></td></tr>
	</c:forEach>
</table>
<p>新增或修改分组：POST JSON 到 customerService.html，opr 为 addGroup 或 updateGroup。</p>
</body>
</html>
