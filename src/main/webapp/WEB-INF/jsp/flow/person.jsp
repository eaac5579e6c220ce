<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>教育通帐号</title></head>
<body>
<h2>教育通帐号</h2>
<form action="${flowExecutionUrl}" method="post">
	用户名 <input type="text" name="userName" value="<c:out value="${person.userName}" />"><br>
	密码 <input type="password" name="password"><br>
	<input type="submit" name="_eventId_save" value="保存">
</form>
</body>
</html>
