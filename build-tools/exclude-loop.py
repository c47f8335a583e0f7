#!/usr/bin/env python3
"""Compile; add every file with errors to build-excludes.txt; repeat until the build passes.
Usage: python3 build-tools/exclude-loop.py [max_rounds]   (from the repository root)"""
import re, subprocess, sys, os
rounds = int(sys.argv[1]) if len(sys.argv) > 1 else 30
root = os.getcwd()
KT = re.compile(r'^\[ERROR\] file://' + re.escape(root) + r'/target/src-main/(\S+?\.(?:kt|java)):\d+:\d+ (.*)')
JV = re.compile(r'^\[ERROR\] ' + re.escape(root) + r'/target/src-main/(\S+?\.(?:java|kt)):\[\d+,\d+\] (.*)')
for r in range(rounds):
    p = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
    open('/tmp/exclude-loop-%d.log' % os.getpid(), 'w').write(p.stdout)
    if p.returncode == 0:
        print('build passes'); break
    bad = {}
    lines = p.stdout.splitlines()
    for i, line in enumerate(lines):
        m = KT.match(line) or JV.match(line)
        if m:
            msg = m.group(2)
            if msg.startswith('cannot find symbol') and i + 1 < len(lines):
                msg += ': ' + lines[i + 1].replace('[ERROR]', '').replace('symbol:', '').strip()
            bad.setdefault('src/main/java/' + m.group(1), msg)
    if not bad:
        print('build fails with no file errors; see /tmp/exclude-loop-%d.log' % os.getpid()); sys.exit(1)
    with open('build-excludes.txt', 'a') as f:
        for path, msg in sorted(bad.items()):
            msg = msg.replace('#', '')[:90]
            f.write('%s # does not compile yet: %s\n' % (path, msg))
    print('round %d: excluded %d more' % (r, len(bad)), flush=True)
