<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>浏览器统计</title></head>
<body>
<h2>浏览器统计</h2>
<p><a href="${ctx}/loginOk.html">首页</a> | <a href="${ctx}/log/userLogInfo.html">登录日志</a></p>
<form action="${ctx}/log/browerInfo.html" method="get">
	业务域 <select name="domain">
		<c:forEach items="${domainMap}" var="m"><option value="<c:out value="${m.key}" />" ${m.key == queryModel.domain ? 'selected' : ''}><c:out value="${m.value}" /></option></c:forEach>
	</select>
	<input type="submit" value="统计">
</form>
<table border="1">
	<tr><th>浏览器</th><th>域名</th><th>次数</th></tr>
	<c:forEach items="${list}" var="s">
	<tr><td><c:out value="${s.browerType}" /></td><td><c:out value="${s.domain}" /></td><td>${s.statNum}</td></tr>
	</c:forEach>
</table>
</body>
</html>
