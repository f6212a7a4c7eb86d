#!/usr/bin/env bash
# Installs MariaDB from Debian's packages when it is missing, starts it on localhost with
# lower_case_table_names=1, and creates the database, user and schema that
# src/main/resources/systemInfo.properties names. Running it again does no harm.
set -e
cd "$(dirname "$0")/.."
settings=src/main/resources/systemInfo.properties
setting() { sed -n "s/^$1=//p" "$settings"; }
url=$(setting jdbc.url); db=${url##*/}; user=$(setting jdbc.username); password=$(setting jdbc.password)

if [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
printf '[mysqld]\nlower_case_table_names=1\nbind-address=127.0.0.1\n' > /etc/mysql/mariadb.conf.d/99-busigate.cnf
if [ "$(mariadb -N -e 'SELECT @@lower_case_table_names' 2>/dev/null)" != 1 ]; then
	service mariadb restart
fi

mariadb <<SQL
CREATE DATABASE IF NOT EXISTS \`$db\` DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$password';
GRANT ALL ON \`$db\`.* TO '$user'@'localhost';
SQL
mariadb "$db" < src/main/resources/schema.sql
