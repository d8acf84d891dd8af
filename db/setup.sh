#!/usr/bin/env bash
# Installs and starts MariaDB, loads db/schema.sql and lets root log in over TCP
# with password 'root' (as Example does), keeping root's socket login. Run as root.
set -e
cd "$(dirname "$0")"
if ! dpkg -s mariadb-server >/dev/null 2>&1; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
service mariadb start
mariadb < schema.sql
mariadb -e "ALTER USER root@localhost IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('root')"
