<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>客户</title></head>
<body>
<h2>客户</h2>
<p><a href="${ctx}/customer/searchOpr.html">客户列表</a></p>
<form action="${ctx}/customer/save.html" method="post">
	<input type="hidden" name="id" value="${customer.id}">
	客户标识 <input type="text" name="customer" value="<c:out value="${customer.customer}" />"><br>
	名称 <input type="text" name="name" value="<c:out value="${customer.name}" />"><br>
	分组 <select name="groupKey">
		<c:forEach items="${groupMap}" var="g"><option value="<c:out value="${g.key}" />" ${g.key == customer.groupKey ? 'selected' : ''}><c:out value="${g.value}" /></option></c:forEach>
	</select><br>
	域名 <input type="text" name="domainName" value="<c:out value="${customer.domainName}" />"><br>
	主页 <input type="text" name="homePage" value="<c:out value="${customer.homePage}" />"><br>
	IP（每个 IP 保存一条） <input type="text" name="ips" value="<c:out value="${customer.ip}" />"> <input type="text" name="ips"><br>
	密钥 <input type="text" name="keyword" value="<c:out value="${customer.keyword}" />"><br>
	策略 <select name="policy">
		<option value="1" ${customer.policy == 1 ? 'selected' : ''}>1 IP</option>
		<option value="2" ${customer.policy == 2 ? 'selected' : ''}>2 密钥</option>
		<option value="3" ${customer.policy == 3 ? 'selected' : ''}>3 IP 和密钥</option>
	</select><br>
	状态 <select name="status">
		<option value="1" ${customer.status == '1' ? 'selected' : ''}>1 服务中</option>
		<option value="0" ${customer.status == '0' ? 'selected' : ''}>0 停用</option>
	</select><br>
	邮箱同步 <select name="emailOk">
		<option value="0" ${customer.emailOk == 1 ? '' : 'selected'}>0 否</option>
		<option value="1" ${customer.emailOk == 1 ? 'selected' : ''}>1 是</option>
	</select><br>
	<input type="submit" value="保存">
</form>
</body>
</html>
