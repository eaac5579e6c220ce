<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>用户信息</title></head>
<body>
<h2>用户信息</h2>
<p><a href="${ctx}/userinfo/searchUserinfo.html">用户信息列表</a></p>
<form action="${ctx}/userinfo/save.html" method="post">
	<input type="hidden" name="id" value="${entity.id}">
	客户 <input type="text" name="customer" value="<c:out value="${entity.customer}" />"><br>
	用户名 <input type="text" name="userName" value="<c:out value="${entity.userName}" />"><br>
	姓名 <input type="text" name="trueName" value="<c:out value="${entity.trueName}" />"><br>
	性别 <input type="text" name="sex" value="<c:out value="${entity.sex}" />"><br>
	证件类型 <input type="text" name="cardType" value="<c:out value="${entity.cardType}" />"><br>
	证件号 <input type="text" name="cardNo" value="<c:out value="${entity.cardNo}" />"><br>
	邮箱 <input type="text" name="email" value="<c:out value="${entity.email}" />"><br>
	电话 <input type="text" name="telephone" value="<c:out value="${entity.telephone}" />"><br>
	手机 <input type="text" name="mobile" value="<c:out value="${entity.mobile}" />"><br>
	QQ <input type="text" name="qq" value="<c:out value="${entity.qq}" />"><br>
	学历 <input type="text" name="education" value="<c:out value="${entity.education}" />"><br>
	学校 <input type="text" name="school" value="<c:out value="${entity.school}" />"><br>
	单位 <input type="text" name="unit" value="<c:out value="${entity.unit}" />"><br>
	省 <input type="text" name="province" value="<c:out value="${entity.province}" />"><br>
	市 <input type="text" name="city" value="<c:out value="${entity.city}" />"><br>
	地址 <input type="text" name="postAddress" value="<c:out value="${entity.postAddress}" />"><br>
	简介 <input type="text" name="introduction" value="<c:out value="${entity.introduction}" />"><br>
	创建者 <input type="text" name="creater" value="<c:out value="${entity.creater}" />"><br>
	状态 <input type="text" name="status" value="<c:out value="${entity.status}" />"><br>
	<input type="submit" value="保存">
</form>
</body>
</html>
