<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>导入帐号</title></head>
<body>
<h2>导入帐号</h2>
<form action="${flowExecutionUrl}" method="post">
	用户名（逗号分隔） <input type="text" name="names" size="60"><br>
	密码（逗号分隔，与用户名一一对应） <input type="text" name="passwords" size="60"><br>
	<input type="submit" name="_eventId_save" value="导入">
</form>
</body>
</html>
